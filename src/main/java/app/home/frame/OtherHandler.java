/*
 * Copies OtherFragment's parsed entries into its tiles when the posted message arrives, ignoring
 * the message contents. Any exception is printed and ends the loop.
 */
package app.home.frame;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.yby.v12.venus.mobile.R;

public class OtherHandler extends Handler {
    public final OtherFragment fragment;

    public OtherHandler(OtherFragment activity){
        fragment = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        try{
            for(int i=0; i<fragment.proDataList.size();i++){
                // Only the first four entries get a title and background; later tiles get empty
                // text but still get a logo. With six entries, titles 0 to 3 are named, 4 and 5
                // are blank, and images 0 to 5 are set.
                if( i < 4 ){
                    fragment.titleViews.get(i).setText(fragment.proDataList.get(i).getName());
                    fragment.titleViews.get(i).setBackground( fragment.getResources().getDrawable(R.drawable.bg_50dp_half_transant) );
                }else{
                    fragment.titleViews.get(i).setText("");
                }
                Uri uri = Uri.parse(fragment.proDataList.get(i).getLogo());
                fragment.imageViews.get(i).setImageURI(uri);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

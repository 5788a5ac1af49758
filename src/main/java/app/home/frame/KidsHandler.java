package app.home.frame;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.yby.v12.venus.mobile.R;

public class KidsHandler extends Handler {
    public final KidsFragment fragment;

    public KidsHandler(KidsFragment activity){
        fragment = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Fills one tile per list entry, up to the nine title and image views built in initViews;
        // later entries have no tile.
        for(int i=0; i<fragment.proDataList.size() && i<fragment.titleViews.size();i++){
            fragment.titleViews.get(i).setText(fragment.proDataList.get(i).getName());
            fragment.titleViews.get(i).setBackground( fragment.getResources().getDrawable(R.drawable.bg_50dp_half_transant) );
            Uri uri = Uri.parse(fragment.proDataList.get(i).getLogo());
            fragment.imageViews.get(i).setImageURI(uri);
        }
    }
}

/*
 * Fills RecommendFragment's recommendation tiles from its parsed MainFrameBean_Rec when the
 * message arrives, ignoring the message contents. The entries of every group are joined into one
 * list, and items are placed on name and image views by their position in that joined list. Any
 * exception is printed and stops the filling.
 */
package app.home.frame;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calvemex.android.newhome.model.MainFrameBean_Rec;

import java.util.ArrayList;
import java.util.List;

public class RecommendHandler extends Handler {
    public final RecommendFragment fragment;

    public RecommendHandler(RecommendFragment activity){
        fragment = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        try{
            MainFrameBean_Rec mfb2 = RecommendFragment.getData(fragment);
            List<MainFrameBean_Rec.Prodata> prodataList = mfb2.getProdata();
            if(prodataList!=null && prodataList.size()>0){
                List<MainFrameBean_Rec.Prolist> prolistsList = null;
                // Rebuilt on every message. With groups of 3 and 4 items, items 0 to 2 come from
                // the first group and 3 to 6 from the second.
                fragment.prolists = new ArrayList<>();
                for(int i=0; i<prodataList.size(); i++){
                    String title = prodataList.get(i).getTitle();
                    prolistsList = prodataList.get(i).getProlist();
                    // Only the first two group titles are shown; later groups add their items
                    // without a title.
                    if(i==0){
                        RecommendFragment.getTitleView1(fragment).setText(title);
                    } else if(i==1){
                        RecommendFragment.getTitleView2(fragment).setText(title);
                    }
                    fragment.prolists.addAll(prolistsList);
                }
                for(int i=0; i<fragment.prolists.size();i++){
                    RecommendFragment.getNameViews(fragment).get(i).setText(fragment.prolists.get(i).getName());
                    Uri uri = Uri.parse(fragment.prolists.get(i).getLogo());
                    RecommendFragment.getImageViews(fragment).get(i).setImageURI(uri);
                }
            }
        }catch (Exception e){
            e.printStackTrace();;
        }

    }
}

/*
 * Drives the child program grid. Selecting an item enlarges it and draws a border, undoes both on
 * the previously selected view and updates the position counter. Clicking an item turns its list
 * entry into a VodProgram and opens the player activity with it.
 */
package app.ftv;

import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ev.player.model.VodProgram;
import com.nornenix.activity.FtvChildSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v12.venus.mobile.R;

public class ChildItemListener implements TvRecyclerView.OnItemListener {

    public final FtvChildSecondActivity activity;

    public ChildItemListener(FtvChildSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // The previous view returns to no border and scale 1.0 before the new one is enlarged to
        // 1.15, so only the recorded current view stays enlarged.
        if (FtvChildSecondActivity.getCurrentView(activity) != null) {
            FtvChildSecondActivity.getCurrentView(activity).findViewById(R.id.rl_item).setBackgroundResource(R.drawable.boader_no);
            ViewPropertyAnimatorCompat l = ViewCompat.animate(FtvChildSecondActivity.getCurrentView(activity));
            l.scaleX(1.0f);
            l.scaleY(1.0f);
            l.start();
        }
        FtvChildSecondActivity.setFocusIndex(activity, position);
        ViewPropertyAnimatorCompat l = ViewCompat.animate(itemView);
        l.scaleX(1.15f);
        l.scaleY(1.15f);
        l.start();
        itemView.findViewById(R.id.rl_item).setBackgroundResource(R.drawable.white_boader_15dp_line);
        // The counter set next is 1-based: position 4 in a 20-item list reads 5/20.
        FtvChildSecondActivity.setCurrentView(activity, itemView);
        // 显示层数更新
        FtvChildSecondActivity.getCountView(activity).setText(position + 1 + "/" + FtvChildSecondActivity.getVodList(activity).size());
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // position must index the current list. The entry is cast to VodBean.DataBean, and only
        // its id (as a string), icon URL and name go into the VodProgram.
        VodBean.DataBean dataBean = (VodBean.DataBean) FtvChildSecondActivity.getVodList(activity).get(position);

        VodProgram vodProgram = new VodProgram();

        vodProgram.setSid(String.valueOf(dataBean.getId()));
        vodProgram.setLogo(dataBean.getIconUrl());
        vodProgram.setName(dataBean.getName());
        MyApplication.isFirstLaunch = false;
        Intent intent = new Intent(activity, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", vodProgram);
        activity.startActivity(intent);

    }
}

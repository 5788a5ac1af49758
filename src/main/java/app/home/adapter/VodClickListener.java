/*
 * Opens the player for a VOD item shown by VodAdapter2. It builds a VodProgram from the item's id,
 * icon and name, clears the first-launch flag on MyApplication, and starts BaseVideoViewActivity
 * with the program and "isAuto" set to "0". Unlike the click handler in VodAdapter, it leaves the
 * current activity open.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.player.BaseVideoViewActivity;

public class VodClickListener implements View.OnClickListener {
    public final VodAdapter2 adapter;
    public final VodBean.DataBean bean;

    public VodClickListener(VodAdapter2 adapter, VodBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        VodProgram vodProgram = new VodProgram();
        vodProgram.setSid(String.valueOf(bean.getId()));
        vodProgram.setLogo(bean.getIconUrl());
        vodProgram.setName(bean.getName());
        MyApplication.isFirstLaunch = false;
        // The context comes from a static accessor on VodAdapter2 that takes the adapter, and the
        // same accessor starts the activity below.
        Intent intent = new Intent(VodAdapter2.getContext(adapter), BaseVideoViewActivity.class);
        intent.putExtra("isAuto", "0");
        intent.putExtra("intent_param1", vodProgram);
        VodAdapter2.getContext(adapter).startActivity(intent);
    }
}

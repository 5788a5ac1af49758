/*
 * Opens playback for one VOD list item. It copies the item's id, icon URL and name into a
 * VodProgram and starts BaseVideoViewActivity with that program and an "isAuto" extra of "0",
 * using the owning adapter's context.
 */
package app.vod.list;

import android.content.Intent;
import android.view.View;

import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.player.BaseVideoViewActivity;

public class VodClickListener implements View.OnClickListener {

    public final VodListAdapter adapter;

    public final VodBean.DataBean bean;

    public VodClickListener(VodListAdapter adapter, VodBean.DataBean dataBean){
        this.adapter = adapter; this.bean = dataBean;
    }

    @Override
    public void onClick(View v) {
        VodProgram program = new VodProgram();
        // The numeric id becomes the string sid, for example 42 becomes "42".
        program.setSid(String.valueOf(bean.getId()));
        program.setLogo(bean.getIconUrl());
        program.setName(bean.getName());
        // The context comes from the adapter's mContext, so the activity starts from the context
        // the adapter was built with.
        Intent intent = new Intent(VodListAdapter.getContext(adapter), BaseVideoViewActivity.class);
        intent.putExtra("isAuto", "0");
        intent.putExtra("intent_param1", program);
        VodListAdapter.getContext(adapter).startActivity(intent);
    }
}

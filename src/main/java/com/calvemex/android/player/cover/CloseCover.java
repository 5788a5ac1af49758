/*
 * Cover holding one close icon, which Butter Knife fills from the iv_close view and whose clicks
 * are declared to go to onViewClick.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yby.v12.venus.mobile.R;

import app.core.cover.BaseCover;

public class CloseCover extends BaseCover {

    @BindView(R.id.iv_close)
    public ImageView mCloseIcon;

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        throw null;
    }

    protected CloseCover() {
        super(null);
    }

}

/*
 * Runs a network test screen: it starts loading animations on the three status icons and then
 * launches PingTask on a background thread. Static getters expose the three icons and three texts
 * to code outside the class.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.search.callbacks.PingTask;

import me.jessyan.autosize.internal.CustomAdapt;

public class WangluoceshiActivity extends Activity implements CustomAdapt {
    public TextView wangsuText;
    public TextView lianwangText;
    public TextView yanchiText;
    public ImageView lianwangIcon;
    public ImageView diubaoIcon;
    public ImageView yanchiIcon;
    public Context mContext;

    public final void initViews() {
        wangsuText   = (TextView)  findViewById(R.id.tv_wangsu);
        lianwangText = (TextView)  findViewById(R.id.tv_lianwang);
        yanchiText   = (TextView)  findViewById(R.id.tv_yanchi);
        lianwangIcon = (ImageView) findViewById(R.id.iv_lianwang);
        diubaoIcon   = (ImageView) findViewById(R.id.iv_diubao);
        yanchiIcon   = (ImageView) findViewById(R.id.iv_yanchi);

        // Only lianwangIcon gets its drawable here; the other two casts use the drawables set by
        // the layout, so those must be animation drawables or a ClassCastException follows.
        lianwangIcon.setImageResource(R.drawable.load_wangluo);
        ((AnimationDrawable) lianwangIcon.getDrawable()).start();
        ((AnimationDrawable) yanchiIcon.getDrawable()).start();
        ((AnimationDrawable) diubaoIcon.getDrawable()).start();
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wangluo);
        MyApplication.getInstance().registerActivity(this);
        mContext = this;
        initViews();
    }

    /**
     * Each call starts PingTask on a new thread, off the main thread; views can only be changed
     * from the main thread.
     */
    public final void show() {
        (new Thread(new PingTask(this))).start();
    }

    /**
     * View getters for use outside the class; they return null until initViews has run.
     */
    public static ImageView getLianwangIcon(WangluoceshiActivity activity) {
        return activity.lianwangIcon;
    }

    public static TextView getLianwangText(WangluoceshiActivity activity) {
        return activity.lianwangText;
    }

    public static ImageView getDiubaoIcon(WangluoceshiActivity activity) {
        return activity.diubaoIcon;
    }

    public static TextView getWangsuText(WangluoceshiActivity activity) {
        return activity.wangsuText;
    }

    public static ImageView getYanchiIcon(WangluoceshiActivity activity) {
        return activity.yanchiIcon;
    }

    public static TextView getYanchiText(WangluoceshiActivity activity) {
        return activity.yanchiText;
    }

    /**
     * For AutoSize: layouts are scaled to a design height of 667 dp because isBaseOnWidth returns
     * false.
     */
    public float getSizeInDp() {
        return 667;
    }

    public boolean isBaseOnWidth() {
        return false;
    }
}

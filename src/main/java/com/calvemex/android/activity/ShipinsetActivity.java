/*
 * Shows a video decoding setting with two choices, yingjie and ruanjie, under a header row. init
 * reads the stored method from DecodeSettings into codeType, sets click listeners on the header
 * and both option rows, and draws the screen with the option rows collapsed. updateOptions shows
 * or hides the option rows and puts the label and check mark on the stored choice. The static
 * methods let code outside the class read and change codeType and expanded and trigger a redraw.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.search.callbacks.ShipinsetToggleClickListener;
import app.search.callbacks.ShipinsetYingjieClickListener;
import app.search.callbacks.ShipinsetRuanjieClickListener;
import app.config.DecodeSettings;

import me.jessyan.autosize.internal.CustomAdapt;

public class ShipinsetActivity extends Activity implements CustomAdapt {
    public RelativeLayout shipinLayout;
    public RelativeLayout yingjieLayout;
    public RelativeLayout ruanjieLayout;
    public TextView codeTypeText;
    public View yingCheck;
    public View ruanCheck;
    public String codeType;
    /**
     * Starts false, so the option rows are hidden when the screen opens.
     */
    public boolean expanded = false;
    public Context mContext;

    /**
     * Must run after setContentView, because it looks up views from that layout.
     */
    public final void init() {
        codeType = DecodeSettings.getDecodeMethod(this);

        shipinLayout   = (RelativeLayout) findViewById(R.id.rl_shipin);
        yingjieLayout  = (RelativeLayout) findViewById(R.id.rl_yingjie);
        ruanjieLayout  = (RelativeLayout) findViewById(R.id.rl_ruanjie);
        codeTypeText   = (TextView)        findViewById(R.id.tv_jiema);
        yingCheck      = findViewById(R.id.duihao_ying);
        ruanCheck      = findViewById(R.id.duihao_ruan);

        shipinLayout.setOnClickListener(  new ShipinsetToggleClickListener(this));
        yingjieLayout.setOnClickListener( new ShipinsetYingjieClickListener(this));
        ruanjieLayout.setOnClickListener( new ShipinsetRuanjieClickListener(this));

        updateOptions(codeType, expanded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinset);
        MyApplication.getInstance().registerActivity(this);
        mContext = this;
        init();
    }

    // The highlighted option follows the stored codeType field, not the passed value
    public final void updateOptions(String codeType, boolean expanded) {
        // Any codeType other than exactly yingjie, including null, shows the ruanjiema label and
        // its check mark. Both branches set the label and the marks the same way and differ only
        // in whether the option rows are visible.
        if(expanded) {
            yingjieLayout.setVisibility(View.VISIBLE);
            ruanjieLayout.setVisibility(View.VISIBLE);
            if("yingjie".equals(this.codeType)) {
                codeTypeText.setText(R.string.yingjiema);
                yingCheck.setVisibility(View.VISIBLE);
                ruanCheck.setVisibility(View.GONE);
            }else {
                codeTypeText.setText(R.string.ruanjiema);
                ruanCheck.setVisibility(View.VISIBLE);
                yingCheck.setVisibility(View.GONE);
            }
        }else {
            yingjieLayout.setVisibility(View.GONE);
            ruanjieLayout.setVisibility(View.GONE);
            if("yingjie".equals(this.codeType)) {
                codeTypeText.setText(R.string.yingjiema);
                yingCheck.setVisibility(View.VISIBLE);
                ruanCheck.setVisibility(View.GONE);
            } else {
                codeTypeText.setText(R.string.ruanjiema);
                ruanCheck.setVisibility(View.VISIBLE);
                yingCheck.setVisibility(View.GONE);
            }
        }
    }

    public static void setExpanded(ShipinsetActivity activity, boolean expanded) {
        activity.expanded = expanded;
    }

    public static boolean isExpanded(ShipinsetActivity activity) {
        return activity.expanded;
    }

    public static void setCodeType(ShipinsetActivity activity, String codeType) {
        activity.codeType = codeType;
    }

    public static String getCodeType(ShipinsetActivity activity) {
        return activity.codeType;
    }

    public static Context getContext(ShipinsetActivity activity) {
        return activity.mContext;
    }

    /**
     * Redraws using the given expanded value, but the shown choice still comes from the codeType
     * field, so a new choice has to be stored with setCodeType first.
     */
    public static void applyOptions(ShipinsetActivity activity, String codeType, boolean expanded) {
        activity.updateOptions(codeType, expanded);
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

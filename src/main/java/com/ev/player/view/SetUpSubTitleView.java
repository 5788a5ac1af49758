/*
 * Shows a subtitle adjustment panel with eight buttons and a label for the current time offset.
 * The up and down buttons only tell the callback which way to shift the subtitles. The six left
 * and right buttons add a fixed step to a running offset in seconds. Each step redraws the label
 * and reports the new total to the callback in milliseconds. The callback is optional, and without
 * it the label still updates.
 */
package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import lib.subtitle.setup.callback.SubTitleCallBack;

import java.text.DecimalFormat;

public class SetUpSubTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * The names of the left and right buttons give the step size: 1 is 0.01 s, 2 is 0.1 s and 3 is
     * 1 s, negative on the left and positive on the right.
     */
    public DrawableCenterTextView ivSubbtilTimeUp, ivSubbtilTimeDown, ivSubbtilTimeLeft1, ivSubbtilTimeLeft2,
            ivSubbtilTimeLeft3, ivSubbtilTimeRight1, ivSubbtilTimeRight2, ivSubbtilTimeRight3;
    public TextView tvSubbtilTime;
    public SubTitleCallBack callBack;
    /**
     * Only formatMidSubtitleTimeTxt changes this value, and nothing in this class resets it, so it
     * keeps adding up for the life of the view.
     */
    public float mSubtitleTxtValue = 0f;//字幕时间偏移量，单位秒

    public SetUpSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, so findViews must run after it or every
        // lookup returns null.
        LayoutInflater.from(context).inflate(R.layout.set_up_subtitles_layout, this);
        findViews();
        setListener();

    }

    private void findViews() {
        ivSubbtilTimeUp = findViewById(R.id.iv_subbtil_time_up);
        ivSubbtilTimeDown = findViewById(R.id.iv_subbtil_time_down);
        ivSubbtilTimeLeft1 = findViewById(R.id.iv_subbtil_time_left_1);
        ivSubbtilTimeLeft2 = findViewById(R.id.iv_subbtil_time_left_2);
        ivSubbtilTimeLeft3 = findViewById(R.id.iv_subbtil_time_left_3);
        ivSubbtilTimeRight1 = findViewById(R.id.iv_subbtil_time_right_1);
        ivSubbtilTimeRight2 = findViewById(R.id.iv_subbtil_time_right_2);
        ivSubbtilTimeRight3 = findViewById(R.id.iv_subbtil_time_right_3);
        tvSubbtilTime = findViewById(R.id.tv_subbtil_time);
    }

    private void setListener() {
        ivSubbtilTimeUp.setOnClickListener(this);
        ivSubbtilTimeDown.setOnClickListener(this);
        ivSubbtilTimeLeft1.setOnClickListener(this);
        ivSubbtilTimeLeft2.setOnClickListener(this);
        ivSubbtilTimeLeft3.setOnClickListener(this);
        ivSubbtilTimeRight1.setOnClickListener(this);
        ivSubbtilTimeRight2.setOnClickListener(this);
        ivSubbtilTimeRight3.setOnClickListener(this);
    }


    /**
     * 累加字幕偏移值并更新显示，同时通过回调通知偏移的毫秒数
     *
     * @param sub 被修改的字幕偏差值
     */
    private void formatMidSubtitleTimeTxt(float sub) {
        DecimalFormat dfSubtitle = new DecimalFormat("0.00");//格式化输出的时间值
        // The step is added to the running total rather than replacing it, so -0.1 followed by
        // +0.01 leaves -0.09 and the label shows "-0.09s".
        mSubtitleTxtValue += sub;
        // Zero counts as non-negative, so a fresh or fully undone offset is shown as "+0.00s".
        if (mSubtitleTxtValue >= 0) {
            tvSubbtilTime.setText("+" + dfSubtitle.format(mSubtitleTxtValue) + "s");
        } else {
            tvSubbtilTime.setText(dfSubtitle.format(mSubtitleTxtValue) + "s");
        }
        if (callBack != null){
            // The total is sent in milliseconds, so 1.25 s becomes 1250; the long cast drops any
            // fraction of a millisecond toward zero.
            callBack.onTimeOffset((long) (mSubtitleTxtValue * 1000));
        }
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_subbtil_time_up) {
            // The up and down buttons leave the offset alone and only pass a direction, true for
            // up and false for down.
            if (callBack != null) callBack.onSubtitleShift(true);

        } else if (i == R.id.iv_subbtil_time_down) {
            if (callBack != null) callBack.onSubtitleShift(false);

        } else if (i == R.id.iv_subbtil_time_left_1) {//-0.01s
            formatMidSubtitleTimeTxt(-0.01f);

        } else if (i == R.id.iv_subbtil_time_left_2) {//-0.1s
            formatMidSubtitleTimeTxt(-0.1f);

        } else if (i == R.id.iv_subbtil_time_left_3) {//-1s
            formatMidSubtitleTimeTxt(-1f);

        } else if (i == R.id.iv_subbtil_time_right_1) {
            formatMidSubtitleTimeTxt(0.01f);

        } else if (i == R.id.iv_subbtil_time_right_2) {
            formatMidSubtitleTimeTxt(0.1f);

        } else if (i == R.id.iv_subbtil_time_right_3) {
            formatMidSubtitleTimeTxt(1f);

        }
    }

    /**
     * Passing null turns reporting off, but the offset still accumulates and the label still
     * updates.
     */
    public void setCallBack(SubTitleCallBack callBack) {
        this.callBack = callBack;
    }
}

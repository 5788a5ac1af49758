/*
 * Gives toasts a fixed look for a TV screen by overriding the style getters of a_2: white text,
 * paddings and corner radius in dp, and a place at the bottom centre raised 100 dp.
 */
package cn.tordarel.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import e.o.d.a.a_2;

//自定义电视吐司样式
public class ToastTVStyle extends a_2 {
    public ToastTVStyle(Context context) {
        super(context);
    }
    @Override
    public int getPaddingStart() {
        return dp2px(16);
    }
    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
    @Override
    public int getBackgroundColor() {
        return 0xEE575757;
    }

    @Override
    public float getTextSize() {
        return sp2px(40);
    }


    @Override
    public int getPaddingTop() {
        return dp2px(10);
    }

    @Override
    public int getGravity() {
        // Bottom edge, centred horizontally; getYOffset then lifts the toast off that edge.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getYOffset() {
        return dp2px(100);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5);
    }
}

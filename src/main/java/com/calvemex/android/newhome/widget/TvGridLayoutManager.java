/*
 * Grid layout manager whose smoothScrollToPosition runs a TvSmoothScroller and which exposes
 * computeScrollVectorForPosition as getScrollVector. FocusRestoringScroller is an abstract inner
 * scroller base that, when it stops, requests focus on the view at its target position if that
 * view is laid out.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.vod.scroll.TvSmoothScroller;

public class TvGridLayoutManager extends GridLayoutManager {

    public TvGridLayoutManager(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // Only the target position reaches the scroller; the state argument is not passed on.
        RecyclerView.SmoothScroller scroller = new TvSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public PointF getScrollVector(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    // 滚动结束后让目标位置的条目获取焦点
    public abstract class FocusRestoringScroller extends LinearSmoothScroller {
        public FocusRestoringScroller(Context context) {
            super(context);
        }

        @Override
        public void onStop() {
            super.onStop();
            // When the target is not a laid-out child, findViewByPosition gives null and focus is
            // left where it was.
            final View targetView = findViewByPosition(getTargetPosition());
            if (targetView != null) {
                targetView.requestFocus();
            }
            super.onStop();
        }
    }
}

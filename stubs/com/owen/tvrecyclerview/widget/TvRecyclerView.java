/*
 * Stand-in for TvRecyclerView (com.owen.tvrecyclerview), which no registry serves: the served RecyclerView
 * with item spacing and an item listener told of the focused (selected) and clicked item; the focus
 * stays on an item's place when a data change redraws the list. The layout manager comes from the
 * layout (app:layoutManager / app:spanCount) or the caller.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    private OnItemListener mListener;
    private View mSelected;
    private int mFocusLostAt = NO_POSITION;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setOnItemListener(OnItemListener listener) {
        mListener = listener;
    }

    /** Marks the item at position as the activated one (the others not). */
    public void setItemActivated(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setActivated(getChildAdapterPosition(child) == position);
        }
    }

    /** Space below and right of every item, in pixels. */
    public void setSpacingWithMargins(final int verticalSpacing, final int horizontalSpacing) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            }
        });
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setFocusable(true);
        child.setOnClickListener(v -> {
            int position = getChildAdapterPosition(v);
            if (mListener != null && position != NO_POSITION) mListener.onItemClick(this, v, position);
        });
    }

    /** A data change recycles the focused item: the item laid out at its place takes the focus back. */
    @Override
    public void removeViewAt(int index) {
        View child = getChildAt(index);
        if (child != null && child.hasFocus()) mFocusLostAt = getChildLayoutPosition(child);
        super.removeViewAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewHolder holder = mFocusLostAt == NO_POSITION || hasFocus() ? null : findViewHolderForLayoutPosition(mFocusLostAt);
        mFocusLostAt = NO_POSITION;
        if (holder != null) holder.itemView.requestFocus();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (mListener == null || child == mSelected || getChildAdapterPosition(child) == NO_POSITION) return;
        if (mSelected != null && mSelected.getParent() == this) {
            mListener.onItemPreSelected(this, mSelected, getChildAdapterPosition(mSelected));
        }
        mSelected = child;
        mListener.onItemSelected(this, child, getChildAdapterPosition(child));
    }
}

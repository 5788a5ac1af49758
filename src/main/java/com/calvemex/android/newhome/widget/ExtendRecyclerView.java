/*
 * RecyclerView that intercepts D-pad up and down presses. Up from a position below mCountSize is
 * handed to an OnFirstUpListener. Down with no focusable view below makes the view scroll
 * mCountSize positions ahead itself. mCountSize comes from the countSize attribute; the
 * one-argument constructor leaves it at 0.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.R;

public class ExtendRecyclerView extends RecyclerView {
    public int mCountSize; //每行的条目数，默认 5
    public OnFirstUpListener mListener;

    public interface OnFirstUpListener {
        void onFirstRowUp();
    }


    public ExtendRecyclerView(Context context) {
        super(context);
    }

    public void setFirstUpListener(OnFirstUpListener listener) {
        this.mListener = listener;
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendRecyclerView);
        // Reads countSize, or 5 when the layout does not set it.
        mCountSize = a.getInt(R.styleable.ExtendRecyclerView_countSize, 5);
        a.recycle();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events of the two vertical keys are intercepted; everything else goes
        // straight to super.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                View focusView = getFocusedChild();
                try {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Example with mCountSize 5: from position 3, 3 < 5, so onFirstRowUp runs
                        // and the key is consumed. Without a listener, the key falls through to
                        // super.
                        int nowPos = getChildAdapterPosition(getFocusedChild());
                        // 第一行按上键时交给监听处理
                        if (nowPos < mCountSize && mListener != null) {
                            mListener.onFirstRowUp();
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // FocusFinder looks for a focusable view below the focused child within
                        // this view; null means none is laid out there.
                        View v = FocusFinder.getInstance().findNextFocus(this, focusView, FOCUS_DOWN);
                        if (v == null) { //若向下寻找失败，则自己手动可以 更新焦点 和 滚动页数
                            int currentPosition = getChildAdapterPosition(focusView); // 当前焦点的position
                            // Example with mCountSize 5 and 12 items: from position 9,
                            // nextPosition is 14. The list scrolls toward 14, focus is
                            // re-requested on the same view, and false is returned because 14 >=
                            // 12. In both cases super is skipped.
                            int nextPosition = currentPosition + mCountSize;
                            scrollToPosition(nextPosition);
                            focusView.requestFocus();
                            return nextPosition < getAdapter().getItemCount(); //若超出界限时false
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


}

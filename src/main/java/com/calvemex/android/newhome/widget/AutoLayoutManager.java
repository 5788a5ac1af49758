/*
 * Grid layout manager that moves focus by a fixed position step when the normal focus search
 * fails. getDirectionOffset turns a direction into a position delta from the orientation and span
 * count. computeNextPosition applies that delta, and onFocusSearchFailed fetches the view at the
 * result.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoLayoutManager  extends GridLayoutManager {

    public AutoLayoutManager(Context context,
                             AttributeSet attrs,
                             int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    //计算焦点按方向移动后的位置
    public int computeNextPosition(int focusPosition, int direction) {
        // An offset of 0 (a direction other than the four arrows) returns focusPosition unchanged.
        int directionOffset = getDirectionOffset(direction);
        // A one-item move out of the row (or column) keeps the same position instead of wrapping.
        if (Math.abs(directionOffset) == 1 && isOutOfSpanBounds(focusPosition, directionOffset)) {
            return focusPosition;
        }
        // Offsets of plus or minus spanCount are not range-checked, so the result can be negative
        // or past the last item.
        return focusPosition + directionOffset;
    }

    public final boolean isOutOfSpanBounds(int focusPosition, int directionOffset) {
        int spanCount = getSpanCount();
        if (Math.abs(directionOffset) == 1) {
            // Example with spanCount 4: from position 7 moving right, 7 % 4 + 1 = 4, which is at
            // least 4, so the move is out of bounds.
            int nextPosition = focusPosition % spanCount + directionOffset;
            return nextPosition < 0 || nextPosition >= spanCount;
        } else {
            // For a larger offset, this checks whether the shifted position falls within 0 to
            // spanCount - 1. Example: with spanCount 4, position 2 plus 4 gives 6, which is out.
            focusPosition = focusPosition + directionOffset;
            return focusPosition < 0 || focusPosition >= spanCount;
        }

    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // The base result only decides whether to go on. When it is null, the search stays failed;
        // otherwise it is replaced by the computed view.
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (view == null) {
            return null;
        }
        int focusPosition = getPosition(focused);
        int nextPosition = computeNextPosition(focusPosition, direction);
        // findViewByPosition returns null when that position is not a laid-out child, for example
        // after an off-grid step.
        view = findViewByPosition(nextPosition);
        return view;
    }

    public int getDirectionOffset(int direction) {
        int directionOffset = 0;
        int spanCount = getSpanCount();
        int orientation = getOrientation();
        // In a vertical grid, left and right step one item and up and down step a whole row of
        // spanCount. A horizontal grid swaps these roles.
        if (orientation == RecyclerView.VERTICAL) {
            if (direction == View.FOCUS_LEFT) {
                directionOffset = -1;
            } else if (direction == View.FOCUS_UP) {
                directionOffset = -spanCount;
            } else if (direction == View.FOCUS_RIGHT) {
                directionOffset = 1;
            } else {
                if (direction == View.FOCUS_DOWN) {
                    directionOffset = spanCount;
                }
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (direction == View.FOCUS_LEFT) {
                directionOffset = -spanCount;
            } else if (direction == View.FOCUS_UP) {
                directionOffset = -1;
            } else if (direction == View.FOCUS_RIGHT) {
                directionOffset = spanCount;
            } else if (direction == View.FOCUS_DOWN) {
                directionOffset = 1;
            }
        }
        return directionOffset;
    }
}

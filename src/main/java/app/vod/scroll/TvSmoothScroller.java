/*
 * Smooth scroller for TvGridLayoutManager that asks the layout manager for the direction toward a
 * target position. The call manager.super(context) is needed because FocusRestoringScroller is an
 * inner class bound to a manager instance.
 */
package app.vod.scroll;

import android.content.Context;
import android.graphics.PointF;

import com.calvemex.android.newhome.widget.TvGridLayoutManager;

public class TvSmoothScroller extends TvGridLayoutManager.FocusRestoringScroller {
    public final TvGridLayoutManager layoutManager;

    public TvSmoothScroller(TvGridLayoutManager manager, Context context) {
        manager.super(context);
        layoutManager = manager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.getScrollVector(targetPosition);
    }
}

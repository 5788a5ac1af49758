/*
 * Adds no behaviour to GridView. Its three constructors cover creation from code and inflation
 * from layout XML, with or without a default style.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The result grid of the search screen (a plain GridView moved by the remote's arrow keys). */
public class TvGridView extends GridView {

    public TvGridView(Context context) {
        super(context);
    }

    public TvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

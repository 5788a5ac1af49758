/*
 * Adds no behaviour to the leanback HorizontalGridView; the three constructors pass straight to
 * the parent, so the view can be built in code or inflated from XML with or without a default
 * style.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The title row of the VOD home: a leanback HorizontalGridView the layout names under this class.
 */
public class TabHorizontalGridView extends HorizontalGridView {

    public TabHorizontalGridView(Context context) {
        super(context);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * TextView only runs its marquee while it reports focus. Answering true always keeps the text
 * moving even when another view holds real focus.
 */
package com.bx.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A single-line text that always scrolls (marquee), focused or not. */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

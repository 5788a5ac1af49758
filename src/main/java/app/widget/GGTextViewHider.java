/*
 * Runnable that stops the given view's scrolling, then sets it to GONE so it takes up no layout
 * space.
 */
package app.widget;

import android.view.View;

import com.bx.live.widget.GGTextView;

public class GGTextViewHider implements Runnable {

    private final GGTextView view;

    public GGTextViewHider(GGTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.stopScroll();
        view.setVisibility(View.GONE);
    }
}

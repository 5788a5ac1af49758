/*
 * Forwards a click on an ErrorCover view to the cover's onViewClick, with the
 * DebouncingOnClickListener base dropping repeat clicks that arrive right after one it has
 * handled. The view binding is kept alongside the cover.
 */
package app.player.cover.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvemex.android.player.cover.ErrorCover;
import com.calvemex.android.player.cover.ErrorCover_ViewBinding;

public class ErrorCoverClickListener extends DebouncingOnClickListener {
    public final ErrorCover cover;
    public final ErrorCover_ViewBinding binding;

    public ErrorCoverClickListener(ErrorCover_ViewBinding binding, ErrorCover cover) {
        this.binding = binding;
        this.cover = cover;
    }

    @Override
    public void doClick(View view) {
        this.cover.onViewClick(view);
    }
}

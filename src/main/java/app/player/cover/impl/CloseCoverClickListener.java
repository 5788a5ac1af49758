/*
 * Forwards a click on a CloseCover view to the cover's onViewClick, with the
 * DebouncingOnClickListener base dropping repeat clicks that arrive right after one it has
 * handled. The view binding is kept alongside the cover.
 */
package app.player.cover.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvemex.android.player.cover.CloseCover;
import com.calvemex.android.player.cover.CloseCover_ViewBinding;

public class CloseCoverClickListener extends DebouncingOnClickListener {
    public final CloseCover cover;
    public final CloseCover_ViewBinding binding;

    public CloseCoverClickListener(CloseCover_ViewBinding binding, CloseCover cover) {
        this.binding = binding;
        this.cover = cover;
    }

    @Override
    public void doClick(View view) {
        this.cover.onViewClick(view);
    }
}

/*
 * Sends clicks on ControllerCover views to the cover's onViewClick. The DebouncingOnClickListener
 * base calls doClick only when a click is not a quick repeat of an earlier one, and the view
 * binding is stored beside the cover.
 */
package app.player.cover.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvemex.android.player.cover.ControllerCover;
import com.calvemex.android.player.cover.ControllerCover_ViewBinding;

public class ControllerCoverClickListener3 extends DebouncingOnClickListener {
    public final ControllerCover cover;
    public final ControllerCover_ViewBinding binding;

    public ControllerCoverClickListener3(ControllerCover_ViewBinding binding, ControllerCover cover) {
        this.binding = binding;
        this.cover = cover;
    }

    @Override
    public void doClick(View view) {
        this.cover.onViewClick(view);
    }
}

/*
 * Wires a CloseCover to its inflated view. The constructor finds iv_close, stores it as the close
 * icon and attaches a click listener, and unbind undoes both exactly once.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v12.venus.mobile.R;

import app.player.cover.impl.CloseCoverClickListener;

public class CloseCover_ViewBinding implements Unbinder {
  public CloseCover target;

  public View closeIconView;

  public CloseCover_ViewBinding(final CloseCover target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
    target.mCloseIcon = Utils.castView(view, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
    // Kept separately so unbind can still detach the listener after the cover's field has been
    // cleared.
    closeIconView = view;
    view.setOnClickListener(new CloseCoverClickListener(this, target));
  }

  @Override
  public void unbind() {
    CloseCover target = this.target;
    // Because target is cleared just below, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIcon = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}

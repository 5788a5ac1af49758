/*
 * Binds an ErrorCover's two text views, the error message and the retry label, and attaches a
 * click listener built from this binding and the cover to the retry view. unbind nulls both fields
 * and detaches that listener.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v12.venus.mobile.R;

import app.player.cover.impl.ErrorCoverClickListener;

public class ErrorCover_ViewBinding implements Unbinder {
  public ErrorCover target;

  public View retryView;

  public ErrorCover_ViewBinding(final ErrorCover target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    // The uncast view is kept so unbind can remove the listener after mRetry is set to null.
    retryView = view;
    view.setOnClickListener(new ErrorCoverClickListener(this, target));
  }

  @Override
  public void unbind() {
    ErrorCover target = this.target;
    // One-shot: a second unbind throws, so ErrorCover.onRelease must run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}

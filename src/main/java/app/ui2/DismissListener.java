/*
 * Dismiss listener that reports a dismissal to a ProgressDismissAction by invoking it with TRUE.
 */
package app.ui2;

import android.content.DialogInterface;

import app.callbacks.Callback1;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final int kind;
  public final Callback1 callback;

  public DismissListener(final int kind, final Callback1 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    // Both kinds behave the same. The callback must be a ProgressDismissAction, or the cast throws
    // ClassCastException.
    switch (kind) {
      case 0:
        final Callback1 callback1 = (ProgressDismissAction) this.callback;
        callback1.invoke(Boolean.TRUE);
        break;
      default:
        final Callback1 callback2 = (ProgressDismissAction) this.callback;
        callback2.invoke(Boolean.TRUE);
        break;
    }
  }
}

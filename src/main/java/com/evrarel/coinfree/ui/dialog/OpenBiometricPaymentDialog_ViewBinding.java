/*
 * Wires three views of an OpenBiometricPaymentDialog, each found by a numeric id, to the dialog's
 * single onClick, which tells them apart by id. unbind() undoes this wiring.
 */
package com.evrarel.coinfree.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OpenBiometricPaymentDialog_ViewBinding implements Unbinder {
  private OpenBiometricPaymentDialog target;

  private View view2131231369;

  private View view2131230722;

  private View view2131231147;

  public OpenBiometricPaymentDialog_ViewBinding(final OpenBiometricPaymentDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException mentioning onClick when the id is absent from source, so the
    // dialog's layout must contain all three views.
    view = Utils.findRequiredView(source, 2131231369, "method 'onClick'");
    view2131231369 = view;
    // Debouncing drops further clicks on any debounced view until the main thread has handled this
    // one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230722, "method 'onClick'");
    view2131230722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231147, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only one call is allowed; the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131230722.setOnClickListener(null);
    view2131230722 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}

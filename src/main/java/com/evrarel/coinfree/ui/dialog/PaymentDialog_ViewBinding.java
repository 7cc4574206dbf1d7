/*
 * Attaches one debounced listener to each of four views of a PaymentDialog, all forwarding to its
 * onClick, and keeps the views so unbind() can detach them. Two views are found by R.id name,
 * tv_cancel and Btn, and two by numeric id.
 */
package com.evrarel.coinfree.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View view2131231369;

  private View view2131230722;

  private View view2131231147;

  private View view2131230992;

  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onClick if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // The tv_cancel view is stored in view2131231369 and the Btn view in view2131231147; unbind()
    // clears them under these names.
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing ignores further clicks on any debounced view until the main thread has handled
      // this one.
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
    view = Utils.findRequiredView(source, R.id.Btn, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230992, "method 'onClick'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise the listeners and references are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131230722.setOnClickListener(null);
    view2131230722 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}

/*
 * Binds the pay-password screen's back button and three rows (tip, modify pay, reset pay) to the
 * activity's onClick, and keeps each view so unbind can detach its listener later. All four
 * listeners share one handler, so the activity can only tell clicks apart by the view it is
 * passed.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class PayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here marks the binding as cleared.
   */
  private PayPwdActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // The decor view is the lookup root, so call this only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd_tip, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_md_pay, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_pay, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice; it throws instead of dereferencing views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Follows the binding order: each view loses its listener, and then its field is nulled, so
    // this object no longer links the activity and the views.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}

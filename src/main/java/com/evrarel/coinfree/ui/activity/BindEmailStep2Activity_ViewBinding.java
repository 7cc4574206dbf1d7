/*
 * Wires the back, confirm and resend views of the second email step, keeping each view in a field
 * so unbind can detach its listener later. The constructor fails fast if any of the three ids is
 * missing from the layout.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Binds back, tvConfirm and tvResend. All three go to the same onClick, which gets the tapped view.
 */
public final class BindEmailStep2Activity_ViewBinding implements Unbinder {
  private BindEmailStep2Activity target;

  private View view2131230981;

  private View view2131231147;

  private View view2131231324;

  public BindEmailStep2Activity_ViewBinding(BindEmailStep2Activity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailStep2Activity_ViewBinding(final BindEmailStep2Activity target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order back, confirm, resend. A missing view stops binding at that point,
    // with the earlier listeners already attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResend, "method 'onClick'");
    view2131231324 = view;
    // A quick double tap on tvResend reaches onClick once, because the debouncing listener drops
    // the repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
  }
}

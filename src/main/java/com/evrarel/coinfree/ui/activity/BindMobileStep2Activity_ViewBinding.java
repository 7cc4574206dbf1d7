/*
 * Attaches debouncing click listeners to two views of a BindMobileStep2Activity layout and removes
 * them on unbind. The views stay in fields between the two calls; unbind may run only once, since
 * it nulls target and a second call throws.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on tv_resend and ll_back to the activity's onClick, which receives the tapped
 * view.
 */
public final class BindMobileStep2Activity_ViewBinding implements Unbinder {
  private BindMobileStep2Activity target;

  private View viewTvResend;

  private View viewLlBack;

  public BindMobileStep2Activity_ViewBinding(BindMobileStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileStep2Activity_ViewBinding(final BindMobileStep2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks tv_resend, rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onClick'");
    viewTvResend = view;
    // The debouncing listener drops a tap that lands before the previous tap's posted reset has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

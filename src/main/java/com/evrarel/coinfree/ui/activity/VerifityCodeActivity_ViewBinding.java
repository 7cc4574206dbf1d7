/*
 * Connects five views of this screen to the activity's single onClick and can disconnect them
 * again. The constructor finds each view under the given root, keeps it and sets a debouncing
 * listener that passes the tapped view on; unbind clears target first, then removes the listeners
 * in the same order.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_back, tv_resend, tv_next, ll_register and tv_protocol to the activity's
 * onClick, which receives the tapped view.
 */
public final class VerifityCodeActivity_ViewBinding implements Unbinder {
  private VerifityCodeActivity target;

  /**
   * The fields hold the found views only so unbind can reach them.
   */
  private View viewIvBack;

  private View viewTvResend;

  private View viewTvNext;

  private View viewLlRegister;

  private View viewTvProtocol;

  public VerifityCodeActivity_ViewBinding(VerifityCodeActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup order is iv_back, tv_resend, tv_next, ll_register, tv_protocol; a missing id throws
   * after the earlier views are already wired.
   */
  public VerifityCodeActivity_ViewBinding(final VerifityCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call goes to the captured final parameter, so it keeps working until the listener
        // itself is removed, even after the target field is cleared.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onClick'");
    viewTvResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    viewLlRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any second unbind fail at the check above.
    target = null;

    // Removing the listener releases the anonymous class and with it the activity it captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlRegister.setOnClickListener(null);
    viewLlRegister = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}

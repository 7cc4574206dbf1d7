/*
 * Attaches a debounced click listener that forwards to the activity's onClick, and removes it in
 * unbind, which may run only once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Only the ivBack view is bound here; its clicks go to the activity's onClick.
 */
public final class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View clickView1;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Looks up views under the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if ivBack is not in the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the activity it captured.
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}

/*
 * Connects ivClose, tvSure and btnSend of an InputCodeDialog to its one onClick, which tells them
 * apart by view id. Each view is kept in a field so unbind() can detach it.
 */
package com.evrarel.coinfree.ui.dialog;

import android.view.View;

import com.evrarel.coinfree.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InputCodeDialog_ViewBinding implements Unbinder {
  private InputCodeDialog target;

  private View view2131231369;

  private View view2131231147;

  private View view2131230824;

  public InputCodeDialog_ViewBinding(final InputCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming onClick in its message, if the layout
    // has no such view.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131231369 = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled this one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Runs once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}

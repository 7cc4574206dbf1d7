/*
 * The constructor takes the dialog and the view to search in. It keeps both found views in fields
 * so unbind() can detach their listeners and drop the references.
 */
package com.evrarel.coinfree.ui.dialog;

import android.view.View;

import com.evrarel.coinfree.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on tvCancel and tvSure of an InputInfoDialog to its onClick.
 */
public final class InputInfoDialog_ViewBinding implements Unbinder {
  private InputInfoDialog target;

  private View view2131231374;

  private View view2131231381;

  public InputInfoDialog_ViewBinding(final InputInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tvCancel. The same holds for tvSure.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131231374 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled this one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Allowed once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
  }
}

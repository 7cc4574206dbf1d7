/*
 * The constructor looks up each required view in the given source, keeps it in a field and
 * attaches a debounced listener. unbind() later removes the listeners and drops the references.
 * Two of the views are found by numeric id and two by R.id name.
 */
package com.evrarel.coinfree.ui.dialog;

import android.view.View;

import com.evrarel.coinfree.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes clicks on four views, among them btnSendSms and btnSendEamil, to the dialog's
 * single onClick, which must tell them apart by id.
 */
public final class MultiCodeDialog_ViewBinding implements Unbinder {
  private MultiCodeDialog target;

  private View view2131231369;

  private View view2131231147;

  private View view2131230826;

  private View view2131230825;

  public MultiCodeDialog_ViewBinding(final MultiCodeDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming onClick if the source has no view with this id.
    view = Utils.findRequiredView(source, 2131231369, "method 'onClick'");
    view2131231369 = view;
    // Debouncing ignores further clicks on any debounced view until the main thread has handled
    // this one.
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
    view = Utils.findRequiredView(source, R.id.btnSendSms, "method 'onClick'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendEamil, "method 'onClick'");
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Allowed once; a second call throws. Removing each listener stops clicks from reaching the
    // dialog, and nulling target and the views releases both.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}

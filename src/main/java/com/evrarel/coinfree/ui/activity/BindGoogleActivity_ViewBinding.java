/*
 * Connects ivLeftImage and btnNext of a BindGoogleActivity layout to the activity's onClick
 * through debouncing listeners. unbind can then remove both listeners and references, and only
 * once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class BindGoogleActivity_ViewBinding implements Unbinder {
  private BindGoogleActivity target;

  private View view2131230981;

  private View view2131230823;

  public BindGoogleActivity_ViewBinding(BindGoogleActivity target) {
    // The decor view is the search root, so construct this after the content view is set or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public BindGoogleActivity_ViewBinding(final BindGoogleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeftImage, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnNext is looked up after ivLeftImage has its listener, so a layout missing btnNext leaves
    // that first listener attached when the exception propagates.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    view2131230823 = view;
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

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}

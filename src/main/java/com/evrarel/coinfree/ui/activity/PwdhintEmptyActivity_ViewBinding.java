/*
 * Connects this screen's back and next buttons to the activity's onClick and releases both in
 * unbind. All binding happens in the constructor, and unbind may be called only once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class PwdhintEmptyActivity_ViewBinding implements Unbinder {
  private PwdhintEmptyActivity target;

  private View clickView1;

  private View clickView2;

  public PwdhintEmptyActivity_ViewBinding(PwdhintEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in field order, back first and then next; a missing id throws
   * IllegalStateException whose message names the onClick method.
   */
  public PwdhintEmptyActivity_ViewBinding(final PwdhintEmptyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners breaks the path from each view to the activity that the anonymous
    // listeners captured.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
  }
}

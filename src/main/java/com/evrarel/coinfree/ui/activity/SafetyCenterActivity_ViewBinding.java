/*
 * Connects the safety center's clickable rows and back button to the activity's onClick through
 * debouncing listeners, and detaches them in unbind. The constructor binds the views in the order
 * iv_back, rlEmail, rlPwd, rlGoogle and stores each in a field so unbind can later clear its
 * listener. unbind is valid only once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Binds the safety center's four views, including the back button and the password row, to
 * onClick.
 */
public final class SafetyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null means the binding has been cleared; unbind checks it first.
   */
  private SafetyCenterActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  public SafetyCenterActivity_ViewBinding(SafetyCenterActivity target) {
    // Searching the decor view requires the layout to be attached already.
    this(target, target.getWindow().getDecorView());
  }

  public SafetyCenterActivity_ViewBinding(final SafetyCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here, before the later views are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All four listeners call the same onClick, which has to tell rlEmail, rlPwd and rlGoogle
      // apart by the view argument.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEmail, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPwd, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoogle, "method 'onClick'");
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
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the activity held by the anonymous listener; nulling the
    // field releases the view.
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

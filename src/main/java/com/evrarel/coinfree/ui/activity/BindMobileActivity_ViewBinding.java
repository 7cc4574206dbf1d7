/*
 * Wires three views of a BindMobileActivity layout to the activity's click handler and later
 * undoes that. The constructor finds each view, keeps it in a field and installs a debouncing
 * listener; unbind, called once when the screen goes away, uses those fields to remove the
 * listeners and drops every reference.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on ivLeftImage, layoutNext and rlSelect to the activity's onClick, which receives
 * the tapped view.
 */
public final class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View viewIvLeftImage;

  private View viewLayoutNext;

  private View viewRlSelect;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Searches the decor view, so the content view must already be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeftImage, "method 'onClick'");
    viewIvLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNext, "method 'onClick'");
    viewLayoutNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'onClick'");
    viewRlSelect = view;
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
    // Clearing the field alone would not free the activity: each listener captured the
    // constructor's target, so the listeners are removed below.
    target = null;

    viewIvLeftImage.setOnClickListener(null);
    viewIvLeftImage = null;
    viewLayoutNext.setOnClickListener(null);
    viewLayoutNext = null;
    viewRlSelect.setOnClickListener(null);
    viewRlSelect = null;
  }
}

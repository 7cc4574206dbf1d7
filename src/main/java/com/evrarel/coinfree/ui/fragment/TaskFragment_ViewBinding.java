/*
 * Six views of the task layout are bound to one click handler when the binding is built. unbind
 * releases them one by one. Each view is found once, stored in its field and given a debouncing
 * listener. That listener forwards the tapped view to the fragment. After unbind, the fields are
 * null and a second call fails fast. The fragment has to call unbind before its views are dropped.
 */
package com.evrarel.coinfree.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on tvAd, tvCheck, tvInvite, tvEx, tvRead and rlLucky to the fragment's onClick,
 * which receives the tapped view.
 */
public final class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled only by unbind; its null state is what the guard tests.
   */
  private TaskFragment target;

  private View viewTvAd;

  private View viewTvCheck;

  private View viewTvInvite;

  private View viewTvEx;

  private View viewTvRead;

  private View viewRlLucky;

  /**
   * source is the fragment's root view. A missing id stops construction part way, with the earlier
   * views already bound.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field is what keeps each view for unbind.
    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvAd, "method 'onClick'");
    viewTvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives v, so six taps arrive at one method and are told apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheck, "method 'onClick'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onClick'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEx, "method 'onClick'");
    viewTvEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRead, "method 'onClick'");
    viewTvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLucky, "method 'onClick'");
    viewRlLucky = view;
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
    // Nulling the field alone would not free the fragment, because the listeners close over the
    // constructor parameter. The steps below remove them.
    target = null;

    // Each view's listener is cleared before its field is nulled, in the order the views were
    // bound.
    viewTvAd.setOnClickListener(null);
    viewTvAd = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvEx.setOnClickListener(null);
    viewTvEx = null;
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewRlLucky.setOnClickListener(null);
    viewRlLucky = null;
  }
}

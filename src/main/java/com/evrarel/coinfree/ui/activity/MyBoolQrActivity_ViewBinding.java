/*
 * Binds six tappable views of the activity's layout to its one onClick handler and can undo that
 * binding. The constructor looks up each view by id, keeps it in a field and gives it a debouncing
 * listener that forwards the view; unbind later uses those fields to detach every listener, so it
 * must run after construction has finished.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on rlSelectCoin, ivBack, ivCopy, tvShare, tvSave and tvOK to the activity's
 * onClick, which receives the tapped view.
 */
public final class MyBoolQrActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the already-unbound marker; the listeners capture the
   * constructor parameter, not this field.
   */
  private MyBoolQrActivity target;

  /**
   * Each view field is held only so unbind can remove the listener set on it.
   */
  private View viewRlSelectCoin;

  private View viewIvBack;

  private View viewIvCopy;

  private View viewTvShare;

  private View viewTvSave;

  private View viewTvOK;

  public MyBoolQrActivity_ViewBinding(MyBoolQrActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyBoolQrActivity_ViewBinding(final MyBoolQrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rlSelectCoin, "method 'onClick'");
    viewRlSelectCoin = view;
    // DebouncingOnClickListener keeps one enabled flag shared by every instance and turns it back
    // on with a post to the main thread, so two quick taps, even on different views here, reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopy, "method 'onClick'");
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "method 'onClick'");
    viewTvOK = view;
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
    // Nulling the field does not stop clicks, because each listener holds its own reference to the
    // activity; the calls below are what detach them.
    target = null;

    viewRlSelectCoin.setOnClickListener(null);
    viewRlSelectCoin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvOK.setOnClickListener(null);
    viewTvOK = null;
  }
}

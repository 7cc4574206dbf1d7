/*
 * Sends taps on the back and next views to the activity's onClick through debouncing listeners.
 * The constructor binds both, and unbind detaches them once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on tvBack and btnNext to the activity's onClick, which receives the tapped view.
 */
public final class TransPtsActivity_ViewBinding implements Unbinder {
  private TransPtsActivity target;

  private View viewTvBack;

  private View viewBtnNext;

  public TransPtsActivity_ViewBinding(TransPtsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be supplied as source, as long as it contains tvBack and btnNext.
   */
  public TransPtsActivity_ViewBinding(final TransPtsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind on an already released binding throws instead of reaching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

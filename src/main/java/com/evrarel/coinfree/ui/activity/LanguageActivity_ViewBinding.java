/*
 * Binds five views to the activity's single onClick: a back control, two check controls and two
 * row layouts. The constructor looks them up in declaration order, and each gets its own
 * debouncing listener. unbind removes the same five listeners and nulls the fields. The views are
 * reached through fields, not through lookups, so unbind works even if the hierarchy has changed
 * since binding.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_back, ckUsd, ckCny, rlUsd and rlCny to the activity's onClick, which
 * receives the tapped view.
 */
public final class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View viewIvBack;

  private View viewCkUsd;

  private View viewCkCny;

  private View viewRlUsd;

  private View viewRlCny;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `target` is final so the anonymous listeners can capture it. They call through this parameter,
   * not through the field that unbind nulls.
   */
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups run in order. If ckCny is missing, for example, the exception comes after
    // iv_back and ckUsd have already received listeners, and no binding object is returned to undo
    // them.
    view = Utils.findRequiredView(source, R.id.ckUsd, "method 'onClick'");
    viewCkUsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckCny, "method 'onClick'");
    viewCkCny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUsd, "method 'onClick'");
    viewRlUsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCny, "method 'onClick'");
    viewRlCny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The guard is checked before anything else. A second call throws before it reaches the fields
    // that are already null, which would otherwise fail on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCkUsd.setOnClickListener(null);
    viewCkUsd = null;
    viewCkCny.setOnClickListener(null);
    viewCkCny = null;
    viewRlUsd.setOnClickListener(null);
    viewRlUsd = null;
    viewRlCny.setOnClickListener(null);
    viewRlCny = null;
  }
}

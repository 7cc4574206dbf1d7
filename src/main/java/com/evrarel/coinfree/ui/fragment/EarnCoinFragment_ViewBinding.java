/*
 * Hooks the fragment's ivAddPts and ivBox views up to its onClick while bound. Construction looks
 * up both views, stores them, and gives each one a debouncing listener. unbind releases them, and
 * calling it twice is an error.
 */
package com.evrarel.coinfree.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on ivAddPts and ivBox to the fragment's onClick, which receives the tapped view.
 */
public final class EarnCoinFragment_ViewBinding implements Unbinder {
  private EarnCoinFragment target;

  private View viewIvAddPts;

  private View viewIvBox;

  public EarnCoinFragment_ViewBinding(final EarnCoinFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws at once if the source view holds no ivAddPts, rather than leaving a click
    // unbound.
    view = Utils.findRequiredView(source, R.id.ivAddPts, "method 'onClick'");
    viewIvAddPts = view;
    // Clicks that follow one another too quickly are dropped, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBox, "method 'onClick'");
    viewIvBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners keep target reachable, so clearing them frees the fragment.
    viewIvAddPts.setOnClickListener(null);
    viewIvAddPts = null;
    viewIvBox.setOnClickListener(null);
    viewIvBox = null;
  }
}

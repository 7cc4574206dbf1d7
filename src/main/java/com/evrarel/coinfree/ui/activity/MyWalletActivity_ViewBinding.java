/*
 * Binds a back view and three copy views to the activity's onClick. The copy views are named for
 * BTC, ETH and TRON. Since all four listeners call the same method, onClick distinguishes a copy
 * request from a back tap by the id of the view it receives. The constructor looks up the four
 * views in order and stores them. unbind detaches them and clears every field, and a second unbind
 * throws.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_back, ivBTCCopy, ivETHCopy and ivTRONCopy to the activity's onClick, which
 * receives the tapped view.
 */
public final class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewIvBack;

  private View viewIvBTCCopy;

  private View viewIvETHCopy;

  private View viewIvTRONCopy;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A custom root can be given as source. Every id must resolve beneath it.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ivBTCCopy, "method 'onClick'");
    viewIvBTCCopy = view;
    // Each listener is a fresh debouncing instance, but the suppression of rapid taps is shared
    // across them, so tapping two copy icons in quick succession may register only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivETHCopy, "method 'onClick'");
    viewIvETHCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTRONCopy, "method 'onClick'");
    viewIvTRONCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBTCCopy.setOnClickListener(null);
    viewIvBTCCopy = null;
    viewIvETHCopy.setOnClickListener(null);
    viewIvETHCopy = null;
    viewIvTRONCopy.setOnClickListener(null);
    viewIvTRONCopy = null;
  }
}

/*
 * Hooks two views of the fragment's layout up to its click handler when constructed, and undoes
 * this in unbind. The constructor finds each view, keeps it in a field and sets a debouncing
 * listener on it. unbind may run only once; it clears the listeners and drops every reference.
 */
package com.evrarel.coinfree.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on rlMyboxes and tvBuy to the fragment's onClick, which receives the tapped view.
 */
public final class BoxShopFragment_ViewBinding implements Unbinder {
  private BoxShopFragment target;

  private View viewRlMyboxes;

  private View viewTvBuy;

  public BoxShopFragment_ViewBinding(final BoxShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.rlMyboxes, "method 'onClick'");
    viewRlMyboxes = view;
    // A quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before it can touch the fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture target, so they are cleared along with the view references.
    viewRlMyboxes.setOnClickListener(null);
    viewRlMyboxes = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}

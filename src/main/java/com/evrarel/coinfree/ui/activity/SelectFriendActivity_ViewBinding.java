/*
 * Wires the back view's clicks to the activity and releases them in unbind; the constructor binds,
 * and unbind clears exactly once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Only iv_back is bound on this screen; its click reaches the activity's onClick.
 */
public final class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  private View clickView1;

  public SelectFriendActivity_ViewBinding(SelectFriendActivity target) {
    // Searches under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFriendActivity_ViewBinding(final SelectFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_back is not found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener ends the anonymous listener's hold on the activity.
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}

/*
 * Connects two views of an AboutActivity layout to the activity's onClick using ButterKnife. The
 * constructor looks up each view, attaches a debouncing listener and keeps the view in a field,
 * and unbind later detaches those listeners. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_left and rlProtocol to the activity's onClick, which receives the
 * tapped view. Each instance may be unbound only once.
 */
public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131230981;

  private View view2131231105;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProtocol, "method 'onClick'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second unbind throw here, before the already-nulled view
    // fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}

/*
 * Binds the back and confirm views of a BindEmailActivity layout with ButterKnife. Both lookups
 * happen in the constructor, both listeners forward to one onClick, and unbind removes them and
 * clears the stored references.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * The back button and tvConfirm both call the activity's onClick with the tapped view.
 */
public final class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View view2131230981;

  private View view2131231147;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // The decor view contains iv_back and tvConfirm only once the content view is set, so create
    // this afterwards.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvConfirm is required. A layout without it fails here with an exception naming onClick.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131231147 = view;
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
    // Nulling target before touching the views means a repeated unbind throws at the check above
    // instead of dereferencing null fields.
    target = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}

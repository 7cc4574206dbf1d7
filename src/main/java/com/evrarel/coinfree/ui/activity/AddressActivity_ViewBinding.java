/*
 * Routes taps on five views of an AddressActivity layout to the single onClick, which must tell
 * them apart by the view it receives. The constructor finds each required view, stores it in a
 * field and attaches a debouncing listener, and unbind reverses that for all five. The binding
 * holds the views only between construction and unbind, and one instance cannot be unbound twice.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View view2131230981;

  private View view2131230984;

  private View view2131231377;

  private View view2131231371;

  private View view2131231385;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the decor view as the search root, so this must run after the activity has set its
    // content; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_left is absent. Every bound id must exist in the layout this activity
    // inflates.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, not the field, so only
        // removing the listener in unbind stops taps reaching the activity.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view2131231385 = view;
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
    target = null;

    // Detaching each listener lets the view drop its reference to the activity through the
    // captured target.
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
  }
}

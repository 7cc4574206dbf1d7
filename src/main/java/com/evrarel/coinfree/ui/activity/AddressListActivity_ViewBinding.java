/*
 * Sends taps on iv_back and tv_next in an AddressListActivity layout to the activity's onClick
 * through debouncing listeners. Each view is kept in a field so unbind can remove its listener and
 * drop the reference.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view2131230981;

  private View view2131231377;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view2131231377 = view;
    // A tap on tv_next that comes right after one on iv_back is dropped, because the debounce gate
    // is shared by all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
  }
}

/*
 * Wires four views of the profile screen (back button, avatar, QR row and wallet row) to the
 * activity's single onClick, and unwires them again in unbind. The constructor looks up each view
 * by id under the given root, keeps it in a field and gives it a debouncing listener. unbind may
 * run only once; after that the binding cannot be reused.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

public final class NimMyProfile_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can tell a first call from a repeat; the listeners capture the constructor
   * argument, not this field.
   */
  private NimMyProfile target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  public NimMyProfile_ViewBinding(NimMyProfile target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set or the id lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NimMyProfile_ViewBinding(final NimMyProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, so a
    // renamed or removed view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvator, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQr, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWallet, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails loudly here rather than on the views that were set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener matters because the anonymous listeners hold the activity; nulling
    // only the target field would leave it reachable through the views.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}

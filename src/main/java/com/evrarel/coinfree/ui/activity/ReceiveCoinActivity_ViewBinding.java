/*
 * Connects the receive-coin screen's clickable views to a shared handler and removes that
 * connection on unbind. The constructor finds each view by id under a root, stores it in its own
 * field and sets a debouncing listener that forwards the clicked view to target.onClick. unbind
 * then clears the listeners and fields in the same order. The fields exist only so unbind can
 * reach the views again.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Binds six views of the receive screen, covering coin selection, share, save and the address
 * copy, to one onClick.
 */
public final class ReceiveCoinActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private ReceiveCoinActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  public ReceiveCoinActivity_ViewBinding(ReceiveCoinActivity target) {
    // The one-argument form searches under the decor view, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveCoinActivity_ViewBinding(final ReceiveCoinActivity target, View source) {
    this.target = target;

    View view;
    // Bound first, with the other views following in the order listed; any missing id stops
    // construction with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    clickView1 = view;
    // The listener captures the constructor parameter, so it keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectCoin, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCopy, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutSendMsgQr, the sixth view, shares the same handler, so onClick can tell it apart only
    // through the view passed in.
    view = Utils.findRequiredView(source, R.id.layoutSendMsgQr, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call rather than failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each pair removes a listener and then drops its field; the six pairs match the six bound
    // views.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
  }
}

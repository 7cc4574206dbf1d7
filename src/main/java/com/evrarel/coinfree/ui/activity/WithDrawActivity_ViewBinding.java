/*
 * Connects eight views of the withdraw screen to the activity's single onClick and can disconnect
 * them again. The constructor looks each id up under the given root, stores the view and gives it
 * a debouncing listener that passes the tapped view on; onClick must tell the views apart by id.
 * unbind clears target, then removes every listener in the order they were set, and only one call
 * per binding is allowed.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on btnNext, rlSelectCoin, appCompatImageView4, ivSelectAddr, tvAll, iv_right,
 * tvFees and tvDown to the activity's onClick, which receives the tapped view.
 */
public final class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Only unbind reads this field; null means the binding is already cleared.
   */
  private WithDrawActivity target;

  /**
   * The views are kept so unbind can detach their listeners without a second lookup.
   */
  private View viewBtnNext;

  private View viewRlSelectCoin;

  private View viewAppCompatImageView4;

  private View viewIvSelectAddr;

  private View viewTvAll;

  private View viewIvRight;

  private View viewTvFees;

  private View viewTvDown;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookup starts with btnNext; if any later id is missing, the views before it keep their
   * listeners while the constructor throws.
   */
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    viewBtnNext = view;
    // The debouncing listener ignores clicks until the main thread re-enables them with a posted
    // task, so a double tap on btnNext calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the captured final parameter, so this call still reaches the activity after
        // the field is cleared, until the listener is removed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectCoin, "method 'onClick'");
    viewRlSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView4, "method 'onClick'");
    viewAppCompatImageView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSelectAddr, "method 'onClick'");
    viewIvSelectAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFees, "method 'onClick'");
    viewTvFees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDown, "method 'onClick'");
    viewTvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping each listener releases the anonymous class and the activity it holds.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewRlSelectCoin.setOnClickListener(null);
    viewRlSelectCoin = null;
    viewAppCompatImageView4.setOnClickListener(null);
    viewAppCompatImageView4 = null;
    viewIvSelectAddr.setOnClickListener(null);
    viewIvSelectAddr = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvFees.setOnClickListener(null);
    viewTvFees = null;
    viewTvDown.setOnClickListener(null);
    viewTvDown = null;
  }
}

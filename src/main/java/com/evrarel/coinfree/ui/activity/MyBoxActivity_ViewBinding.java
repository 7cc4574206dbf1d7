/*
 * Connects eight tappable views to the activity's single onClick handler and removes those
 * connections when unbind is called. The constructor finds each id under the given root, stores
 * the view and attaches a debouncing listener that passes the tapped view on, so onClick must tell
 * the eight apart by the view it gets. unbind relies on every field having been set, so it is
 * meant for a binding whose constructor finished.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_back, tv_open_record, openPlatinum, openLegend, openGold, openDiamond,
 * openSilver and openBronze to the activity's onClick, which receives the tapped view.
 */
public final class MyBoxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the only bound or unbound flag.
   */
  private MyBoxActivity target;

  private View viewIvBack;

  private View viewTvOpenRecord;

  private View viewOpenPlatinum;

  private View viewOpenLegend;

  private View viewOpenGold;

  private View viewOpenDiamond;

  private View viewOpenSilver;

  private View viewOpenBronze;

  public MyBoxActivity_ViewBinding(MyBoxActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyBoxActivity_ViewBinding(final MyBoxActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; each result is copied to its field before the listener
    // goes on, so a later unbind can reach it.
    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_record, "method 'onClick'");
    viewTvOpenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If any lookup throws, the views bound before it keep their listeners, since the constructor
    // never returns a binding whose unbind could clear them.
    view = Utils.findRequiredView(source, R.id.openPlatinum, "method 'onClick'");
    viewOpenPlatinum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLegend, "method 'onClick'");
    viewOpenLegend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openGold, "method 'onClick'");
    viewOpenGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openDiamond, "method 'onClick'");
    viewOpenDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openSilver, "method 'onClick'");
    viewOpenSilver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openBronze, "method 'onClick'");
    viewOpenBronze = view;
    // Like every listener here, this one captures the constructor's target parameter and calls it
    // even after the field is cleared, until unbind detaches it.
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

    // Detaching each listener in turn releases the activity references the anonymous listeners
    // hold; each view is then dropped so this binding keeps none of the layout.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOpenRecord.setOnClickListener(null);
    viewTvOpenRecord = null;
    viewOpenPlatinum.setOnClickListener(null);
    viewOpenPlatinum = null;
    viewOpenLegend.setOnClickListener(null);
    viewOpenLegend = null;
    viewOpenGold.setOnClickListener(null);
    viewOpenGold = null;
    viewOpenDiamond.setOnClickListener(null);
    viewOpenDiamond = null;
    viewOpenSilver.setOnClickListener(null);
    viewOpenSilver = null;
    viewOpenBronze.setOnClickListener(null);
    viewOpenBronze = null;
  }
}

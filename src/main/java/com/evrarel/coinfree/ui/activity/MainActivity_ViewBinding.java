/*
 * Wires four tab views to the activity's onClick, which receives whichever tab view was tapped and
 * has to branch on its id. The constructor binds the tabs in a fixed order. unbind detaches them
 * in that same order, and the view fields are the only link between the two methods.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on tabGame, tabShop, tabTask and tabPocket to the activity's onClick, which
 * receives the tapped view.
 */
public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTabGame;

  private View viewTabShop;

  private View viewTabTask;

  private View viewTabPocket;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The `view` local is reused for each lookup, while each result is copied into its own field
   * before the next lookup overwrites the local.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tabGame, "method 'onClick'");
    viewTabGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Taps on any tab pass through debouncing, so a second tap on another tab before the main
      // thread re-enables clicks is dropped.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabShop, "method 'onClick'");
    viewTabShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabTask, "method 'onClick'");
    viewTabTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabPocket, "method 'onClick'");
    viewTabPocket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first turns a later unbind into an IllegalStateException rather than a
    // NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTabGame.setOnClickListener(null);
    viewTabGame = null;
    viewTabShop.setOnClickListener(null);
    viewTabShop = null;
    viewTabTask.setOnClickListener(null);
    viewTabTask = null;
    viewTabPocket.setOnClickListener(null);
    viewTabPocket = null;
  }
}

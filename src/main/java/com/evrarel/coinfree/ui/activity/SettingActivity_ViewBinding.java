/*
 * Connects eight views of the settings screen to one click handler and can disconnect them again.
 * The constructor finds each view by id under the given root, keeps it in a field and gives it a
 * listener that hands the tapped view to target.onClick, where the views are told apart. unbind
 * clears target, then removes each listener and drops each view, and may run only once per
 * binding.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on iv_back, rlAvator, rlNickName, rlAddress, rlLanguage, rlAbout, rlSafe and
 * btnLogout to the activity's onClick, which receives the tapped view.
 */
public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The field serves only unbind, where null marks a binding already cleared; the listeners do not
   * read it.
   */
  private SettingActivity target;

  /**
   * Each view is kept so unbind can remove its listener without searching the layout again.
   */
  private View viewIvBack;

  private View viewRlAvator;

  private View viewRlNickName;

  private View viewRlAddress;

  private View viewRlLanguage;

  private View viewRlAbout;

  private View viewRlSafe;

  private View viewBtnLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in the listed order, so if an id is missing, the views before it already
   * have listeners when the exception leaves the constructor.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them with
    // a posted task, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final parameter, not the field, so clearing the field in unbind does
        // not stop this call; only removing the listener does.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAvator, "method 'onClick'");
    viewRlAvator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNickName, "method 'onClick'");
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddress, "method 'onClick'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLanguage, "method 'onClick'");
    viewRlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onClick'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSafe, "method 'onClick'");
    viewRlSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    viewBtnLogout = view;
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

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlAvator.setOnClickListener(null);
    viewRlAvator = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlLanguage.setOnClickListener(null);
    viewRlLanguage = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlSafe.setOnClickListener(null);
    viewRlSafe = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}

/*
 * Binds a login-type switch, a login action and a selection row to the activity's shared onClick.
 * Each view is looked up under the root, remembered and given a debouncing listener. unbind later
 * undoes all three. The sequence is one construction followed by at most one unbind.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on tvLoginType2, tv_login and rlSelect to the activity's onClick, which receives
 * the tapped view.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvLoginType2;

  private View viewTvLogin;

  private View viewRlSelect;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root. The activity must therefore have set its content
    // view before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Note the mixed id styles, tvLoginType2 versus tv_login. Each must match an id in R exactly,
    // or the lookup throws with the "method 'onClick'" description in its message.
    view = Utils.findRequiredView(source, R.id.tvLoginType2, "method 'onClick'");
    viewTvLoginType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelect, "method 'onClick'");
    viewRlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated call. Afterwards target is null and every field has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvLoginType2.setOnClickListener(null);
    viewTvLoginType2 = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewRlSelect.setOnClickListener(null);
    viewRlSelect = null;
  }
}

/*
 * Gives each of four views found by id its own debouncing listener, and each listener forwards the
 * tapped view unchanged to the activity's onClick. The views are kept in fields so that unbind can
 * remove exactly the listeners the constructor added and then drop the references. The constructor
 * must run before unbind, and unbind may run at most once.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on ivBack, tvInvite, tvLeague and tvOut to the activity's onClick, which receives
 * the tapped view.
 */
public final class GameInviteListActivity_ViewBinding implements Unbinder {
  private GameInviteListActivity target;

  private View viewIvBack;

  private View viewTvInvite;

  private View viewTvLeague;

  private View viewTvOut;

  public GameInviteListActivity_ViewBinding(GameInviteListActivity target) {
    // Delegates with the window's decor view as the search root, which only succeeds once the
    // activity's content view contains these ids.
    this(target, target.getWindow().getDecorView());
  }

  public GameInviteListActivity_ViewBinding(final GameInviteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener ignores further taps until a re-enable step it posts to the main
    // thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onClick'");
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeague, "method 'onClick'");
    viewTvLeague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOut, "method 'onClick'");
    viewTvOut = view;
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

    // Clearing listeners matters because each anonymous listener captures the constructor's target
    // parameter rather than the field, and would otherwise keep the activity reachable through its
    // views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewTvLeague.setOnClickListener(null);
    viewTvLeague = null;
    viewTvOut.setOnClickListener(null);
    viewTvOut = null;
  }
}

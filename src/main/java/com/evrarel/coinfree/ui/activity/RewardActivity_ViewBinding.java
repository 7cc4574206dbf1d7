/*
 * Routes clicks from the reward screen's views to one handler on the activity and removes them on
 * unbind. The constructor goes through the seven ids in a fixed order. For each one it finds the
 * view under the root, saves it in the next clickViewN field and attaches a debouncing listener
 * that calls target.onClick with the clicked view. unbind reverses this field by field, so it
 * relies on every field being set, which a completed construction guarantees.
 */
package com.evrarel.coinfree.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Binds seven views of the reward screen, from the close button to the sign-in, ad, read and
 * exchange buttons, to one onClick.
 */
public final class RewardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; the listeners do not read it.
   */
  private RewardActivity target;

  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View clickView6;

  private View clickView7;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // Every id is searched for under the decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // ivClose is looked up first; findRequiredView throws IllegalStateException naming the onClick
    // method if any of the seven ids is missing.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    clickView1 = view;
    // The debounce drops a click that arrives while an earlier click is still being debounced, so
    // a fast double tap on, say, tvAd reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvEx, tvAd, tvInvite, rlSign, tvChance and tvRead follow; they all share the one onClick,
    // which has to branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.tvEx, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAd, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSign, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChance, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRead, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call throws here instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Seven pairs, one per bound view; each listener is removed before its field is nulled, which
    // drops the views' hold on the activity.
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
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}

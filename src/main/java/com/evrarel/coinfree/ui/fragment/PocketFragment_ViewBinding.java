/*
 * Five views of the pocket layout are wired to one handler when the binding is built, and unbind
 * undoes it. The constructor keeps each looked-up view in a field so unbind can remove its
 * listener and release it. Clearing target first also marks the binding as spent. Each listener is
 * a DebouncingOnClickListener, so quick repeated taps are dropped.
 */
package com.evrarel.coinfree.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.coinfree.R;

/**
 * Routes clicks on ivSeeting, rlTicket, tvTransfer, tvRecord and rlMyboxes to the fragment's
 * onClick, which receives the tapped view.
 */
public final class PocketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the unbind guard checks for null.
   */
  private PocketFragment target;

  private View viewIvSeeting;

  private View viewRlTicket;

  private View viewTvTransfer;

  private View viewTvRecord;

  private View viewRlMyboxes;

  /**
   * source is the fragment's root view, and each id is looked up beneath it.
   */
  public PocketFragment_ViewBinding(final PocketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivSeeting, "method 'onClick'");
    viewIvSeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same method, so onClick must tell them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTicket, "method 'onClick'");
    viewRlTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransfer, "method 'onClick'");
    viewTvTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyboxes, "method 'onClick'");
    viewRlMyboxes = view;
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

    // Removing the listener is what frees the fragment: each anonymous listener holds the
    // constructor's target, not the field, so a view that outlives the fragment would otherwise
    // keep it reachable.
    viewIvSeeting.setOnClickListener(null);
    viewIvSeeting = null;
    viewRlTicket.setOnClickListener(null);
    viewRlTicket = null;
    viewTvTransfer.setOnClickListener(null);
    viewTvTransfer = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewRlMyboxes.setOnClickListener(null);
    viewRlMyboxes = null;
  }
}

/*
 * Binds ReportPoliceActivity to its layout: the constructor finds the contacts list and routes
 * taps on the add and send views to onViewClick, and unbind detaches them. The one-argument
 * constructor searches the window's decor view.
 */
package com.zt.detective.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class ReportPoliceActivity_ViewBinding implements Unbinder {
  private ReportPoliceActivity target;

  private View view7f080279;

  private View view7f08011d;

  public ReportPoliceActivity_ViewBinding(ReportPoliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportPoliceActivity_ViewBinding(final ReportPoliceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, and the quoted text names the field or method that
    // needed it.
    target.rclvContacts = Utils.findRequiredViewAsType(source, R.id.rclv_contacts, "field 'rclvContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClick'");
    view7f080279 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClick'");
    view7f08011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportPoliceActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclvContacts = null;

    view7f080279.setOnClickListener(null);
    view7f080279 = null;
    view7f08011d.setOnClickListener(null);
    view7f08011d = null;
  }
}

/*
 * Wires VipActivity's views. It looks up the plan list, the agreement icon and the open button
 * into the activity's fields, and gives each of the five clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own references to those
 * five views so unbind can detach their listeners after nulling the fields. Every lookup is
 * required, so a missing ID or a view of the wrong type fails while binding.
 */
package com.zt.detective.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * These five view references exist only so that unbind can remove the click listeners.
   */
  private View loginSelectIvView;

  private View vipOpenTvView;

  private View vipBackIvView;

  private View loginXiyiTvView;

  private View loginYinsiTvView;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
    // This view serves both as a field and as a click source, so it is found once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.login_select_iv, "field 'loginSelectIv' and method 'onViewClicked'");
    target.loginSelectIv = Utils.castView(view, R.id.login_select_iv, "field 'loginSelectIv'", ImageView.class);
    loginSelectIvView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open_tv, "field 'vipOpenTv' and method 'onViewClicked'");
    target.vipOpenTv = Utils.castView(view, R.id.vip_open_tv, "field 'vipOpenTv'", TextView.class);
    vipOpenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the two agreement links get click wiring only, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.vip_back_iv, "method 'onViewClicked'");
    vipBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xiyi_tv, "method 'onViewClicked'");
    loginXiyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_yinsi_tv, "method 'onViewClicked'");
    loginYinsiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipRv = null;
    target.loginSelectIv = null;
    target.vipOpenTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // callbacks.
    loginSelectIvView.setOnClickListener(null);
    loginSelectIvView = null;
    vipOpenTvView.setOnClickListener(null);
    vipOpenTvView = null;
    vipBackIvView.setOnClickListener(null);
    vipBackIvView = null;
    loginXiyiTvView.setOnClickListener(null);
    loginXiyiTvView = null;
    loginYinsiTvView.setOnClickListener(null);
    loginYinsiTvView = null;
  }
}

/*
 * Binds HomeFragment's three annotated fields and routes clicks on the help, add and message views
 * to onViewClick; unbind undoes both and may run only once.
 */
package com.zt.detective.mainfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;
import com.zt.detective.view.CustomRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivHelpView;

  private View tvAddView;

  private View layoutMessageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.rclvList = Utils.findRequiredViewAsType(source, R.id.rclv_list, "field 'rclvList'", RecyclerView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshView'", CustomRefreshView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClick'");
    ivHelpView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before handing the
    // view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClick'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclvList = null;
    target.tvMsgNum = null;
    target.refreshView = null;

    // Listeners are removed and view references dropped so neither the views nor this binder keep
    // the fragment reachable.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
  }
}

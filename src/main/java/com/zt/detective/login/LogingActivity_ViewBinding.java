/*
 * Connects the login layout's views to LogingActivity and sends six views' clicks to its
 * onViewClicked. The constructor stores the edit field and select icon on the activity and keeps a
 * reference to every clickable view. unbind reverses all of this, and it may run only once.
 */
package com.zt.detective.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class LogingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null here marks the bindings as already released.
   */
  private LogingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View loginSelectIvView;

  private View closeIvView;

  private View kefuView;

  private View subTvView;

  private View loginXiyiTvView;

  private View loginYinsiTvView;

  public LogingActivity_ViewBinding(LogingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LogingActivity_ViewBinding(final LogingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw with the quoted description if the id is missing or the
    // view has the wrong type.
    target.logingEt = Utils.findRequiredViewAsType(source, R.id.loging_et, "field 'logingEt'", EditText.class);
    // The select icon is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.login_select_iv, "field 'loginSelectIv' and method 'onViewClicked'");
    target.loginSelectIv = Utils.castView(view, R.id.login_select_iv, "field 'loginSelectIv'", ImageView.class);
    loginSelectIvView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close, kefu, submit and two agreement views get listeners only; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_tv, "method 'onViewClicked'");
    subTvView = view;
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
    LogingActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logingEt = null;
    target.loginSelectIv = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // views would otherwise keep.
    loginSelectIvView.setOnClickListener(null);
    loginSelectIvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    subTvView.setOnClickListener(null);
    subTvView = null;
    loginXiyiTvView.setOnClickListener(null);
    loginXiyiTvView = null;
    loginYinsiTvView.setOnClickListener(null);
    loginYinsiTvView = null;
  }
}

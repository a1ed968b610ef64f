/*
 * Binds SettingActivity's layout. It stores the logout row in the activity's logoutTv field and
 * sends taps on that row and on three other rows to onViewClicked. Each clicked view is also kept
 * in a private field so that unbind can detach its listener after the activity field is cleared.
 * The one-argument constructor searches from the window's decor view. unbind may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.zt.detective.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the same object as target.logoutTv, so it stays reachable after unbind nulls that field.
   */
  private View logoutTvView;

  /**
   * The three rows below have no activity field; these private references are the only way unbind
   * can reach them.
   */
  private View time1View;

  private View time2View;

  private View time3View;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This lookup serves both the field and the handler, so its message names both.
    view = Utils.findRequiredView(source, R.id.logout_tv, "field 'logoutTv' and method 'onViewClicked'");
    target.logoutTv = Utils.castView(view, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; a missing id throws with a message naming the method.
    view = Utils.findRequiredView(source, R.id.time1, "method 'onViewClicked'");
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2, "method 'onViewClicked'");
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time3, "method 'onViewClicked'");
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first so that a repeat call throws, then clears the one activity field. Finally
   * it detaches all four listeners, each of which captured target.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutTv = null;

    // Uses the private copy because target.logoutTv was nulled just above.
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
  }
}

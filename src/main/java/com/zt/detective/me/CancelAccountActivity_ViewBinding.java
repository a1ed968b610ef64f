/*
 * Binds the three views of the cancellation screen into the activity's fields. Taps on any of them
 * go to the single onViewClicked(View) method, which branches on the view id. Each bound view is
 * kept in its own field so unbind can later detach its listener.
 */
package com.zt.detective.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View cancelTvView;

  private View selectIvView;

  private View xuzhiTvView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so all three ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 along lets onViewClicked switch on the id of the tapped view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'selectIv' and method 'onViewClicked'");
    target.selectIv = Utils.castView(view, R.id.select_iv, "field 'selectIv'", ImageView.class);
    selectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuzhi_tv, "field 'xuzhiTv' and method 'onViewClicked'");
    target.xuzhiTv = Utils.castView(view, R.id.xuzhi_tv, "field 'xuzhiTv'", TextView.class);
    xuzhiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.selectIv = null;
    target.xuzhiTv = null;

    // Removing the listeners drops their references to the activity; the view fields are nulled
    // after that.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    selectIvView.setOnClickListener(null);
    selectIvView = null;
    xuzhiTvView.setOnClickListener(null);
    xuzhiTvView = null;
  }
}

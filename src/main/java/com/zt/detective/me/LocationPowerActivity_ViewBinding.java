/*
 * Binds LocationPowerActivity's two clickable rows so that both call its onViewClicked, and
 * removes those listeners again in unbind. It binds no fields on the activity, so it keeps its own
 * references to the two views for unbind to use. The first constructor looks up ids under the
 * window's decor view. A second unbind throws, because the cleared target marks the bindings as
 * gone.
 */
package com.zt.detective.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class LocationPowerActivity_ViewBinding implements Unbinder {
  private LocationPowerActivity target;

  /**
   * Kept only so that unbind can detach the listener, because the activity has no field for this
   * view.
   */
  private View batteryTvView;

  private View backstageTvView;

  public LocationPowerActivity_ViewBinding(LocationPowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationPowerActivity_ViewBinding(final LocationPowerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names only the method, since no field is bound.
    view = Utils.findRequiredView(source, R.id.battery_tv, "method 'onViewClicked'");
    batteryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backstage_tv, "method 'onViewClicked'");
    backstageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target first so that a repeat call throws. Then it detaches both listeners, which hold
   * the activity through the captured target.
   */
  @Override
  public void unbind() {
    LocationPowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    batteryTvView.setOnClickListener(null);
    batteryTvView = null;
    backstageTvView.setOnClickListener(null);
    backstageTvView = null;
  }
}

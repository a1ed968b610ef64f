/*
 * Binds TrackActivity's views and clicks for ButterKnife.bind. The constructor finds each required
 * view in the source view and stores the map and both date labels on the activity. It routes
 * clicks on the two labels and the track button to onViewClick. It keeps its own references to the
 * three clickable views so unbind can detach their listeners and clear the activity's fields.
 */
package com.zt.detective.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zt.detective.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  private View view7f0802b0;

  private View view7f08028e;

  private View view7f080120;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClick'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view7f0802b0 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // label opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClick'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view7f08028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The track button is looked up only to attach its listener, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_track, "method 'onViewClick'");
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f08028e.setOnClickListener(null);
    view7f08028e = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}

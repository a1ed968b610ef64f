/*
 * Wires a MapFragment to its inflated layout. The constructor stores four required views in the
 * fragment's fields. It then attaches debouncing click listeners to three more views, each
 * forwarding to the fragment's onViewClick. Those three views are also kept in this object so that
 * unbind can detach their listeners. unbind works only once, because it clears target and a second
 * call throws.
 */
package com.zt.detective.mainfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MapFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View view7f08046d;

  private View view7f08038e;

  private View view7f0802f5;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.texture_map_view, "field 'textureMapView'", TextureMapView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClick'");
    view7f08046d = view;
    // All three listeners pass the clicked view on, so onViewClick must tell the views apart by
    // the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClick'");
    view7f08038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_local, "method 'onViewClick'");
    view7f0802f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws instead of touching the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureMapView = null;
    target.ivPhoto = null;
    target.tvDate = null;
    target.tvAddress = null;

    view7f08046d.setOnClickListener(null);
    view7f08046d = null;
    view7f08038e.setOnClickListener(null);
    view7f08038e = null;
    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;
  }
}

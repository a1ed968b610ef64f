/*
 * Looks up EditPlaceActivity's search field, place label, add-place row and complete label inside
 * a root view and stores them in the activity's fields. It also attaches debounced click listeners
 * that call the activity's onViewClicked methods. The one-argument constructor uses the window's
 * decor view as the root. unbind reverses this by clearing the fields and listeners, and a second
 * call throws.
 */
package com.zt.detective.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

/**
 * Binds EditPlaceActivity's views from a root view and wires the add-place and delete clicks. Each
 * instance unbinds once.
 */
public class EditPlaceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats that null as its already-unbound
   * marker.
   */
  private EditPlaceActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after nulling
   * that field.
   */
  private View addPlaceLlView;

  private View completeTvView;

  public EditPlaceActivity_ViewBinding(EditPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPlaceActivity_ViewBinding(final EditPlaceActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_place_ll, "field 'addPlaceLl' and method 'onViewClicked'");
    target.addPlaceLl = Utils.castView(view, R.id.add_place_ll, "field 'addPlaceLl'", LinearLayout.class);
    addPlaceLlView = view;
    // The add-place row calls the no-argument onViewClicked, while the complete label's listener
    // below passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onViewClicked'");
    target.completeTv = Utils.castView(view, R.id.complete_tv, "field 'completeTv'", TextView.class);
    completeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.placeTv = null;
    target.addPlaceLl = null;
    target.completeTv = null;

    // Removing the listeners drops the views' references to the activity.
    addPlaceLlView.setOnClickListener(null);
    addPlaceLlView = null;
    completeTvView.setOnClickListener(null);
    completeTvView = null;
  }
}

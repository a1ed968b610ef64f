/*
 * ButterKnife binding for AddCareFriendActivity. It looks up etPhone and the two clickable views,
 * and sends clicks on both through a debouncing listener to onViewClick. unbind clears the field
 * and listeners.
 */
package com.zt.detective.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class AddCareFriendActivity_ViewBinding implements Unbinder {
  private AddCareFriendActivity target;

  private View view7f08027b;

  private View view7f080285;

  @UiThread
  public AddCareFriendActivity_ViewBinding(AddCareFriendActivity target) {
    // The single-argument form searches from the window's decor view, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCareFriendActivity_ViewBinding(final AddCareFriendActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has another type, naming the field or method
    // in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_wechat, "method 'onViewClick'");
    view7f08027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onViewClick'");
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCareFriendActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    view7f08027b.setOnClickListener(null);
    view7f08027b = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
  }
}

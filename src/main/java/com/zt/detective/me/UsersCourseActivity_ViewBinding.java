/*
 * Binds UsersCourseActivity's indicator and pager fields by looking up their view IDs under a
 * source view, which defaults to the window's decor view, and nulls those fields again on unbind.
 * Both lookups are required, so a missing ID or a view of the wrong type fails while binding.
 */
package com.zt.detective.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.zt.detective.R;

public class UsersCourseActivity_ViewBinding implements Unbinder {
  private UsersCourseActivity target;

  public UsersCourseActivity_ViewBinding(UsersCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsersCourseActivity_ViewBinding(UsersCourseActivity target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    UsersCourseActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
  }
}

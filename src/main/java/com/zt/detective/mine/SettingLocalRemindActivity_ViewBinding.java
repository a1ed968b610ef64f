/*
 * Finds SettingLocalRemindActivity's list, picker row and name label in a root view and assigns
 * them to the activity's fields. It routes clicks on the picker row and the add-address button to
 * onViewClick. unbind clears those fields and both listeners and throws if called a second time.
 */
package com.zt.detective.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class SettingLocalRemindActivity_ViewBinding implements Unbinder {
  private SettingLocalRemindActivity target;

  private View layoutPopView;

  /**
   * The add-address button has no field on the activity, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View tvAddAddressView;

  public SettingLocalRemindActivity_ViewBinding(SettingLocalRemindActivity target) {
    // The decor view must already hold the content, which is why createView binds only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLocalRemindActivity_ViewBinding(final SettingLocalRemindActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_pop, "field 'layoutPop' and method 'onViewClick'");
    target.layoutPop = Utils.castView(view, R.id.layout_pop, "field 'layoutPop'", RelativeLayout.class);
    layoutPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClick'");
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingLocalRemindActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutPop = null;
    target.tvNikeName = null;

    layoutPopView.setOnClickListener(null);
    layoutPopView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}

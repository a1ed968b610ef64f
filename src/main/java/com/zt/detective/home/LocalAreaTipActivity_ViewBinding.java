/*
 * ButterKnife binding that assigns LocalAreaTipActivity's recyclerView from the layout and clears
 * it on unbind.
 */
package com.zt.detective.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class LocalAreaTipActivity_ViewBinding implements Unbinder {
  private LocalAreaTipActivity target;

  @UiThread
  public LocalAreaTipActivity_ViewBinding(LocalAreaTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalAreaTipActivity_ViewBinding(LocalAreaTipActivity target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalAreaTipActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

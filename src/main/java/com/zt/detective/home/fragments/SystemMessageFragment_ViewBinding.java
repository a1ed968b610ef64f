/*
 * ButterKnife binding for SystemMessageFragment. The constructor finds recycler_view and refresh
 * in the inflated view and stores them in the fragment, failing if either is missing or has the
 * wrong type. unbind nulls both fields and the stored fragment, so calling it twice throws.
 */
package com.zt.detective.home.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.detective.R;
import com.zt.detective.view.CustomRefreshView;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CustomRefreshView.class);
  }

  @Override
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}

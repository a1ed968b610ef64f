/*
 * Finds the About screen's two text views, stores them in the activity's fields, and sends taps on
 * the update text to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.zt.detective.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View updataTvView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no updata_tv, and the error message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.updata_tv, "field 'updataTv' and method 'onViewClicked'");
    target.updataTv = Utils.castView(view, R.id.updata_tv, "field 'updataTv'", TextView.class);
    updataTvView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps triggers one update
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataTv = null;
    target.tvVersionName = null;

    updataTvView.setOnClickListener(null);
    updataTvView = null;
  }
}

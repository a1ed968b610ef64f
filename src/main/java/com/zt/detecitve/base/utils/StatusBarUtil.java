/*
 * Makes the status bar transparent and lays the content under it, then pushes the given view down
 * by the status bar's height.
 */
package com.zt.detecitve.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Lets a fragment's header image run under a transparent status bar.
 */
public class StatusBarUtil {
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            // Looks up the system status_bar_height dimension; id 0 means it wasn't found, so the
            // offset is 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // Adds to the existing top padding, so calling again on the same view adds the offset
            // again; example: 10px padding and a 24px bar give 34px.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height, needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}

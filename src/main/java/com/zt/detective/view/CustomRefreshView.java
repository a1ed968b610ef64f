/*
 * Subclass of SmartRefreshLayout that adds no behaviour; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.zt.detective.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 自定义SmartRefreshLayout
 */
public class CustomRefreshView extends SmartRefreshLayout {

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

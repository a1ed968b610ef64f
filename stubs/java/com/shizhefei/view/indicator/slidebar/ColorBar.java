// Stand-in for shizhefei ViewPagerIndicator (ColorBar), written for this app; not the real library.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Bar of one colour drawn at the bottom of the selected tab, centred; width 0 means the tab's width. */
public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void draw(Canvas canvas, int left, int right, int bottom) {
        float half = (width > 0 ? width : right - left) / 2f, center = (left + right) / 2f;
        canvas.drawRect(center - half, bottom - height, center + half, bottom, paint);
    }
}

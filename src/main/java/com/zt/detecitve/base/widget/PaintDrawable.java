/*
 * Abstract Drawable base whose subclasses draw with the shared mPaint, a filled, anti-aliased
 * paint that starts opaque grey. Alpha and color filter are applied to that paint, and the opacity
 * is always reported as translucent.
 */
package com.zt.detecitve.base.widget;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintDrawable extends Drawable{
    protected Paint mPaint;

    protected PaintDrawable() {
        super();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFAAAAAA);
    }

    /**
     * The color carries its own alpha, so this replaces any value set earlier through setAlpha.
     */
    public void setColor(int color){
        mPaint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}

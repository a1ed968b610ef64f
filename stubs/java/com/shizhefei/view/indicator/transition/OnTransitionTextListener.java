// Stand-in for shizhefei ViewPagerIndicator (OnTransitionTextListener), written for this app; not the real library.
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Colours (and sizes, in sp) a tab's TextView between its unselected (0) and selected (1) look. */
public class OnTransitionTextListener {
    private int selectColor = Color.BLACK, unSelectColor = Color.GRAY;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** The tab view itself by default. */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    public void onTransition(View view, int position, float selectPercent) {
        TextView text = getTextView(view, position);
        text.setTextColor((Integer) new ArgbEvaluator().evaluate(selectPercent, unSelectColor, selectColor));
        if (selectSize > 0 && unSelectSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}

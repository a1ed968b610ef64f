// Stand-in for shizhefei ViewPagerIndicator (ScrollIndicatorView), written for this app; not the real library.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/** A row of tabs (sharing the width, scrolling if they don't fit); tapping one selects its page. */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private OnTransitionTextListener transition;
    private ColorBar bar;
    private int current;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        select(current);
    }

    public void setScrollBar(ColorBar bar) {
        this.bar = bar;
        invalidate();
    }

    public View getItemView(int position) {
        return tabs.getChildAt(position);
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int item = i;
            View tab = adapter.getViewForTab(i, null, tabs);
            tab.setOnClickListener(v -> pager.setCurrentItem(item, false));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            // Tabs get only 0 or 1 here, when a page is selected, and the bar jumps with them; the
            // library also passes in-between fractions while the pages are swiped, so colours and
            // bar follow the finger.
            if (transition != null) transition.onTransition(tab, i, i == position ? 1 : 0);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (bar != null && tab != null) {
            bar.draw(canvas, tabs.getLeft() + tab.getLeft(), tabs.getLeft() + tab.getRight(), getHeight());
        }
    }
}

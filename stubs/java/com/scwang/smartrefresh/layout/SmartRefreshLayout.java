// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app; not the real library.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (the first child that is not a RefreshHeader). Pulling down while the
 * content is scrolled to its top, past the header's height, or calling autoRefresh(), fires
 * onRefresh; finishRefresh() slides the header away. Without a RefreshHeader child a spinner is used.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View header, content;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener listener;
    private ValueAnimator animator;
    private float downY, offset;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header instanceof RefreshHeader ? ((RefreshHeader) header).onFinish(this, true) : 0;
            postDelayed(() -> {
                setState(RefreshState.None);
                animateTo(0);
            }, delay);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) header = child;
            else if (content == null) content = child;
        }
        // Without a RefreshHeader child this stub adds a plain ProgressBar, while the library's
        // default header is its BezierRadarHeader.
        if (header == null) {
            header = new ProgressBar(getContext());
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && state == RefreshState.None && dy > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    if (animator != null) animator.cancel();
                    dragging = true;
                    downY = event.getY();
                    dy = 0;
                }
                if (dragging) {
                    moveTo(Math.max(0, dy / 2));
                    setState(offset >= threshold() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        animateTo(0);
                    }
                }
                break;
        }
        return dragging;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        animateTo(threshold());
        setState(RefreshState.Refreshing);
        if (listener != null) listener.onRefresh(this);
    }

    private void setState(RefreshState newState) {
        if (newState == state) return;
        RefreshState old = state;
        state = newState;
        if (header instanceof RefreshHeader) ((RefreshHeader) header).onStateChanged(this, old, newState);
    }

    private float threshold() {
        int height = header == null ? 0 : header.getMeasuredHeight();
        return height > 0 ? height : 60 * getResources().getDisplayMetrics().density;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(float y) {
        offset = y;
        if (header != null) header.setTranslationY(y - header.getHeight());
        if (content != null) content.setTranslationY(y);
    }
}

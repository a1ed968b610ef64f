/*
 * Refresh header for the SmartRefresh layout that shows one Lottie animation while the user pulls
 * and swaps to a second once the pull is released. The constructor inflates both views into this
 * header, onStateChanged starts, stops and swaps them as the layout reports state changes, and
 * onFinish rewinds both for the next pull.
 */
package com.zt.detecitve.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.zt.detecitve.base.R;

/**
 * @ClassName: CustomHeaderRefteshView
 * @Description: 我的头部刷新
 */
public class CustomHeaderRefteshView  extends InternalAbstract implements RefreshHeader {
    private LottieAnimationView pullAnimationView;
    private LottieAnimationView refreshAnimationView;
    public CustomHeaderRefteshView(Context context) {
        this(context,null);
    }

    public CustomHeaderRefteshView(Context context, @Nullable AttributeSet attrs) {
        // Style 0 means no default style; the layout is inflated straight into this view, so both
        // ids looked up below must exist in it.
        super(context, attrs, 0);
        inflate(context, R.layout.view_custom_header_refresh, this);
        pullAnimationView=findViewById(R.id.lottie_view1);
        refreshAnimationView=findViewById(R.id.lottie_view2);
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // This switch is on the state being left, not the one entered. Leaving None starts the
        // pull animation, and leaving ReleaseToRefresh on release (not by dragging back up) swaps it
        // for the second animation.
        switch (oldState){
            case None:
                pullAnimationView.playAnimation();
                pullAnimationView.setVisibility(VISIBLE);
                refreshAnimationView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                // Dragging back up to PullDownToRefresh leaves the pull animation running and both
                // views unchanged.
                if (newState == RefreshState.PullDownToRefresh) {
                    break;
                }
                // Rewinding to frame 0 before cancelling makes the next pull start the animation
                // from its beginning.
                pullAnimationView.setProgress(0f);
                pullAnimationView.cancelAnimation();
                pullAnimationView.setVisibility(GONE);
                refreshAnimationView.setVisibility(VISIBLE);
                refreshAnimationView.playAnimation();
                break;
            // Only the pull animation is stopped here; onFinish stops the refresh one.
            case Refreshing:
                pullAnimationView.cancelAnimation();
                break;
            default:
                break;
        }
    }
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Both animations are rewound and stopped before the base class result is handed back, so
        // neither keeps running between refreshes.
        pullAnimationView.setProgress(0f);
        pullAnimationView.cancelAnimation();
        refreshAnimationView.setProgress(0f);
        refreshAnimationView.cancelAnimation();
        return super.onFinish(layout, success);
    }

}

/*
 * Base for MVP screens: subclasses supply setup, layout and presenter through three abstract
 * hooks, and the overridden setContentView wraps whatever layout they set inside the shared frame.
 * Because of that wrap, the title views and the content exist only once createView has called
 * setContentView, so hooks that run earlier can't touch them.
 */
package com.zt.detecitve.base.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zt.detecitve.base.R;
import com.zt.detecitve.base.utils.ToastUtil;

/**
 * Screens sit under the base title bar (back, title, menu, avatar). onCreate runs initParams,
 * createView and initPresenter in that order, then attaches the presenter when there is one.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Left null by screens without a presenter; both the attach in onCreate and the detach in
     * onDestroy skip null.
     */
    protected P presenter;
    protected View toolbar;
    protected TextView tvTitle;
    protected TextView tvMenu;
    protected ImageView ivAvatar;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        createView(savedInstanceState);
        // The presenter must be assigned inside initPresenter; one assigned later is never
        // attached.
        initPresenter();
        if (presenter != null) {
            // The screen must implement V; after erasure this cast only checks IBaseView, so a
            // screen that lacks it throws ClassCastException here.
            presenter.onAttachedView((V) this);
        }
    }

    protected abstract void initParams();

    protected abstract void createView(Bundle savedInstanceState);

    protected abstract void initPresenter();

    @Override
    public void setContentView(int layoutResID) {
        // The given layout is not set directly: the base frame becomes the content, so every
        // screen gets the bar.
        super.setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.base_toolbar);
        tvTitle = findViewById(R.id.base_title_tv);
        tvMenu = findViewById(R.id.base_menu_tv);
        ivAvatar = findViewById(R.id.base_avatar_iv);
        findViewById(R.id.base_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // attachToRoot is true, so the screen's views become children of base_content and later
        // findViewById calls reach them.
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.base_content), true);
    }

    /**
     * drawableRes is drawn left of the menu text, and 0 clears it; setContentView must have run
     * first, or tvMenu is null.
     */
    public void setTvMenu(int drawableRes, boolean visible) {
        tvMenu.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tvMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showToast(String msg) {
        // ToastUtil drops a null or empty message, so nothing shows for those.
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached but kept, so subclasses may still release it.
        if (presenter != null) {
            presenter.onDetachedView();
        }
    }
}

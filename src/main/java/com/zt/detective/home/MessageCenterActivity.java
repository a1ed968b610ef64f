/*
 * Message centre with two tabs, friend messages first and system messages second, shown in a
 * ViewPager whose tabs come from TabLayout. Opening the screen resets the app-wide unread count to
 * zero. The delete icon hides the layoutMessage banner for the rest of this screen's life. No
 * presenter is created here.
 */
package com.zt.detective.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detective.MyApplication;
import com.zt.detective.R;
import com.zt.detective.home.adapter.MessageCenterPagerAdapter;
import com.zt.detective.home.contract.IMessageCenterView;
import com.zt.detective.home.fragments.FriendsMessageFragment;
import com.zt.detective.home.fragments.SystemMessageFragment;
import com.zt.detective.home.presenter.MessageCenterPresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<IMessageCenterView, MessageCenterPresenter>
        implements IMessageCenterView {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.layout_message)
    RelativeLayout layoutMessage;
    private FriendsMessageFragment friendsMessageFragment;
    private SystemMessageFragment systemMessageFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private MessageCenterPagerAdapter pagerAdapter;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // The unread count is reset on entry, before the views are built, whether or not any
        // message is actually viewed.
        MyApplication.getCtx().setUnReadNum(0);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");
        toolbar.setBackgroundColor(Color.WHITE);
        initData();
    }

    private void initData() {
        friendsMessageFragment = FriendsMessageFragment.newInstance();
        systemMessageFragment = SystemMessageFragment.newInstance();
        // The order added sets the tab order: index 0 is friends and index 1 is system.
        fragmentList.add(friendsMessageFragment);
        fragmentList.add(systemMessageFragment);

        pagerAdapter = new MessageCenterPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.iv_del)
    public void onViewClick(View view) {
        // The banner is only hidden; nothing in this activity shows it again.
        layoutMessage.setVisibility(View.GONE);
    }
}

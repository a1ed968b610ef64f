/*
 * Shows a four-tab tutorial screen in which a scrolling indicator strip drives a view pager of
 * UsersCourseFragment pages. Each page learns its tab through a "type" argument. createView
 * inflates the layout and binds the indicator and pager fields, then initView sets up three
 * things: the tab text colors, the pager adapter, and a page-change listener that rebuilds the
 * underline bar for the newly selected tab. Swiping is disabled, so pages change only through the
 * indicator.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detective.R;
import com.zt.detective.me.fragment.UsersCourseFragment;

public class UsersCourseActivity extends BaseActivity {

    @BindView(R.id.indicator_view)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.view_pager)
    SViewPager viewPager;

    IndicatorViewPager indicatorViewPager;

    /**
     * Starts this screen with a plain intent that carries no extras, since nothing is read from it
     * here.
     */
    public static void toUsersCourseActivity(Context context) {
        context.startActivity(new Intent(context, UsersCourseActivity.class));
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_users_course);
        // Binding must run before initView, which dereferences indicatorView and viewPager;
        // without it both are still null there.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbar.setVisibility(View.VISIBLE);
        tvTitle.setText("使用教程");
        // The selected tab text is black and unselected tabs are grey. Both sizes are 15, so only
        // the color blends while moving between tabs.
        int selectColor = Color.parseColor("#000000");
        int unSelectColor = Color.parseColor("#666666");
        indicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float positionOffset) {
                TextView textView = getTextView(view, position);
                textView.getPaint();
                super.onTransition(view, position, positionOffset);
            }
        }.setColor(selectColor, unSelectColor).setSize(15, 15));
        // With scrolling off, the pager moves only when a tab is picked through the indicator,
        // never by a swipe.
        viewPager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        final TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Opens on the first tab, with false asking for no scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Scroll bar spans 80% of the selected tab's width
                ColorBar colorBar = new ColorBar(getBaseContext(), getResources().getColor(R.color.c_FBDB32), 5);
                // The int cast truncates, so a 200 px tab gives a 160 px bar and a 133 px tab
                // gives 106 px. The bar is built fresh on every page change.
                colorBar.setWidth((int) (indicatorView.getItemView(currentItem).getWidth() * 0.8));
                indicatorView.setScrollBar(colorBar);
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Supplies one label per entry in list and a new UsersCourseFragment per page. The tab count
     * and page count both follow list.length.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] list = new String[]{"关心的人", "好友跟踪", "地点提醒", "一键报警"};

        TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Replacing the array changes the label text and the number of tabs and pages to the new
         * array's length.
         */
        public void setList(String[] list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused when offered. The inflated root is cast to
                // TextView below, so tab_textview must have a TextView as its root.
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.tab_textview, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = new UsersCourseFragment();
            Bundle bundle = new Bundle();
            // The page index becomes the "type" argument, running from 0 to 3 with the default
            // four labels.
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale whenever the data set changes, so
            // pages are recreated rather than kept.
            return PagerAdapter.POSITION_NONE;
        }

    }
}

package com.zt.detective;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detective.contract.IMainView;
import com.zt.detective.mainfragment.HomeFragment;
import com.zt.detective.mainfragment.MapFragment;
import com.zt.detective.mainfragment.MineFragment;
import com.zt.detective.presenters.MainPresenter;
import com.zt.detective.service.MainWorkService;

/**
 * The main screen: Home, Map and Mine under a bottom tab bar. Each tab's fragment is added once
 * and then shown or hidden, so it refreshes in onHiddenChanged.
 */
public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements IMainView, View.OnClickListener {

    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    private int current = -1;

    @Override
    protected void initParams() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        toolbar.setVisibility(View.GONE);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_map), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
        startService(new Intent(this, MainWorkService.class));
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new MainPresenter(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new MapFragment() : new MineFragment();
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}

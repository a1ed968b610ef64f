/*
 * Starts with name and avatar extras, inflates the in/out record layout and asks OutInPresenter
 * for records. The records are delivered to getOutInList.
 */
package com.zt.detective.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.OutInBean;
import com.zt.detective.R;
import com.zt.detective.home.contract.IOutInView;
import com.zt.detective.home.presenter.OutInPresenter;

import java.util.List;

/**
 * 进出记录列表
 */
public class OutInActivity extends BaseActivity<IOutInView, OutInPresenter> implements IOutInView {

    /**
     * The extras are stored under "name" and "avatar", the same keys initView reads.
     */
    public static void toOutInActivity(Context context, String name, String avatar) {
        Intent intent = new Intent(context, OutInActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_out_in);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        String avatar = getIntent().getStringExtra("avatar");
    }


    @Override
    protected void initPresenter() {
        // The presenter is created only if none exists, but the fetch below runs on every call.
        if (null == presenter) {
            presenter = new OutInPresenter(this);
        }
        presenter.getOutInInfo();
    }

    @Override
    public void getOutInList(List<OutInBean> outInBeans) {

    }
}

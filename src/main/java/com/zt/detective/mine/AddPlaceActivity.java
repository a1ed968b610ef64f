/*
 * Screen for creating a named place for the user whose id arrives as the "follow_uid" extra.
 * Tapping add_place_ll opens AddAddressActivity. The address picked there comes back as a
 * FollowLocationInfo event on the EventBus; this activity stamps it with follow_uid, shows it and
 * keeps it. Tapping complete_tv checks the name and asks AddPlacePresenter to save it. On success
 * it posts "success" on the bus and closes.
 */
package com.zt.detective.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;
import com.zt.detective.map.AddAddressActivity;
import com.zt.detective.mine.contract.IAddPlaceView;
import com.zt.detective.mine.presenter.AddPlacePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPlaceActivity extends BaseActivity<IAddPlaceView, AddPlacePresenter> implements IAddPlaceView {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;

    /**
     * The last location received from the bus; it is null until an address is picked, and it is
     * passed to the presenter as is.
     */
    private FollowLocationInfo followInfo;


    /**
     * Start the screen through this method so that follow_uid is present; without it the id reads
     * as 0.
     */
    public static void toAddPlaceActivity(Context context,int follow_uid) {
        Intent intent = new Intent(context, AddPlaceActivity.class);
        intent.putExtra("follow_uid",follow_uid);
        context.startActivity(intent);
    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_place);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscription to this activity's
        // lifetime.
        EventBus.getDefault().register(this);
        tvTitle.setText("添加地点");
        toolbar.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new AddPlacePresenter(this);
        }
    }


    @OnClick({R.id.add_place_ll, R.id.complete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_place_ll:
                AddAddressActivity.toActivity(this,null);
                break;
            case R.id.complete_tv:
                // A name made only of spaces counts as empty; the text passed on is the untrimmed
                // input.
                if(TextUtils.isEmpty(etSearch.getEditableText().toString().trim())){
                    ToastUtil.showToast(this,"请输入名称");
                    return;
                }
                presenter.addPlac(etSearch.getEditableText().toString(), followInfo);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationTip(FollowLocationInfo followInfo) {
        if (followInfo != null) {
            this.followInfo = followInfo;
            // The event object itself is stored and given follow_uid, so the saved info carries
            // the id from this screen's intent.
            followInfo.follow_uid = getIntent().getIntExtra("follow_uid",0);
            placeTv.setText(followInfo.address_name);
            setBtUi();
        }
    }


    private void setBtUi() {
        // complete_tv is disabled only when both the name field and the address are empty; filling
        // either one enables it.
        if (TextUtils.isEmpty(etSearch.getText().toString()) && TextUtils.isEmpty(placeTv.getText().toString())) {
            completeTv.setBackgroundResource(R.drawable.shape_round_yellow_30_transparent);
            completeTv.setTextColor(Color.parseColor("#666666"));
            completeTv.setEnabled(false);
        } else {
            completeTv.setBackgroundResource(R.drawable.shape_round_yellow_30);
            completeTv.setTextColor(Color.parseColor("#000000"));
            completeTv.setEnabled(true);
        }

    }

    @Override
    public void addPlace() {
        // The plain "success" string is the event other subscribers receive for a completed add.
        EventBus.getDefault().post("success");
        finish();
    }
}

/*
 * Screen for renaming, moving or deleting a saved place passed in as the serialized "mode" extra.
 * The toolbar menu saves: it checks the name and sends either the original info or, if a new
 * address arrived on the EventBus, that new object carrying the original id and status.
 * complete_tv deletes the place after confirmation in RelieveFriendDialog. Both presenter
 * callbacks close the screen.
 */
package com.zt.detective.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detecitve.base.utils.ToastUtil;
import com.zt.detective.R;
import com.zt.detective.map.AddAddressActivity;
import com.zt.detective.mine.contract.IEditPlaceView;
import com.zt.detective.mine.presenter.EditPlacePresenter;
import com.zt.detective.view.RelieveFriendDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditPlaceActivity extends BaseActivity<IEditPlaceView, EditPlacePresenter> implements IEditPlaceView {


    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.add_place_ll)
    LinearLayout addPlaceLl;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    /**
     * The place being edited, read from the intent and prefilled into the fields; its id is what
     * save and delete act on.
     */
    FollowLocationInfo locationInfo;
    /**
     * Set only when a new location is posted on the bus; null means the address is unchanged.
     */
    private FollowLocationInfo followInfo;

    public static void toEditPlaceActivity(Context context, FollowLocationInfo info) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("mode", info);
        context.startActivity(intent);
    }


    @Override
    protected void initParams() {
        // The extra is cast directly, so it must be the FollowLocationInfo that
        // toEditPlaceActivity put there.
        locationInfo = (FollowLocationInfo) getIntent().getSerializableExtra("mode");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_place);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑");
        tvMenu.setText("保存");
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(tvSearch.getEditableText().toString().trim())){
                    ToastUtil.showToast(EditPlaceActivity.this,"请输入名称");
                    return;
                }

                // With no new address, the original object is edited in place. Otherwise the new
                // location is sent but keeps the original status and id, so the same record is
                // updated. For example, a place with id 12 moved to a new address is sent as the
                // new info with id 12.
                if (followInfo == null) {
                    locationInfo.address_name = tvSearch.getText().toString();
                    presenter.eidtPlac(locationInfo);
                }else{
                    followInfo.status=locationInfo.status;
                    followInfo.address_name = tvSearch.getText().toString();
                    followInfo.id = locationInfo.id;
                    presenter.eidtPlac(followInfo);
                }
            }
        });
        toolbar.setBackgroundColor(Color.WHITE);
        // initData runs after ButterKnife.bind, so the bound views can be filled from
        // locationInfo.
        initData();
    }


    private void initData() {
        if (locationInfo != null) {
            tvSearch.setText(locationInfo.address_name);
            placeTv.setText(locationInfo.address);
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
            // Only the address label changes; the name field keeps what the user typed.
            placeTv.setText(followInfo.address_name);
            setBtUi();
        }
    }


    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new EditPlacePresenter(this);
        }
    }


    @OnClick(R.id.add_place_ll)
    public void onViewClicked() {
        // Unlike the add screen, this passes the current place to the address picker.
        AddAddressActivity.toActivity(this,locationInfo);
    }


    @Override
    public void eidtsuccess() {
        finish();
    }

    @OnClick(R.id.complete_tv)
    public void onViewClicked(View view) {//删除点击事件
        RelieveFriendDialog relieveFriendDialog = new RelieveFriendDialog();
        relieveFriendDialog.setRelieveClickListener(new RelieveFriendDialog.onRelieveClickListener() {
            @Override
            public void onSure() {
                // Deletes by the original place's id, whatever address was picked since.
                presenter.deletePlac(locationInfo.id);
            }

            @Override
            public void onCancel() {

            }
        });
        relieveFriendDialog.show(getSupportFragmentManager());
        relieveFriendDialog.setContentInfo("确认删除该地点？", "除地点后,  将无法查看该地点相关的消息提醒", "删除", "再想想");

    }

    @Override
    public void deleteSuccess() {
        // Delete success and edit success both just close the screen.
        finish();
    }



    private void setBtUi() {
        // Same rule as the add screen: complete_tv, the delete button here, is disabled only when
        // both the name and the address are empty.
        if (TextUtils.isEmpty(tvSearch.getText().toString()) && TextUtils.isEmpty(placeTv.getText().toString())) {
            completeTv.setBackgroundResource(R.drawable.shape_round_yellow_30_transparent);
            completeTv.setTextColor(Color.parseColor("#666666"));
            completeTv.setEnabled(false);
        } else {
            completeTv.setBackgroundResource(R.drawable.shape_round_yellow_30);
            completeTv.setTextColor(Color.parseColor("#000000"));
            completeTv.setEnabled(true);
        }

    }
}

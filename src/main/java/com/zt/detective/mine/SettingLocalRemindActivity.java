/*
 * Lets the user pick a followed contact and manage that contact's location reminders in a list.
 * The presenter fills the contact list through followList and the chosen contact's reminders
 * through followTipList. The chosen contact comes from the launching intent's "mode" extra or from
 * the popup picker. Its id, kept as a string in accept_uid, gates adding places and every reload.
 * The list reloads on resume and on EventBus events, and a row's switch flips its status locally,
 * sends it to the presenter, and is written back once eidtsuccess is called.
 */
package com.zt.detective.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detective.R;
import com.zt.detective.mine.adapter.SettingLocalRemindAdapter;
import com.zt.detective.mine.contract.ISettingLocalRemindView;
import com.zt.detective.mine.presenter.SettingLocalRemindPresenter;
import com.zt.detective.view.SettingLocalPopupwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingLocalRemindActivity extends BaseActivity<ISettingLocalRemindView, SettingLocalRemindPresenter> implements ISettingLocalRemindView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_pop)
    RelativeLayout layoutPop;

    @BindView(R.id.tv_nikename)
    TextView tvNikeName;

    private SettingLocalRemindAdapter remindAdapter;
    private List<FollowLocationInfo> followLocationInfoList = new ArrayList<>();
    /**
     * Replaced wholesale by followList; the popup is built from whatever list is held when it
     * opens, so it stays empty until the presenter answers.
     */
    private List<FollowInfo> followInfoList = new ArrayList<>();
    private FollowInfo followbean;
    /**
     * String form of the chosen contact's id; while it is null or empty, adding places is refused
     * and every reload is skipped.
     */
    private String accept_uid;
    /**
     * loactionPostion and loactionInfo remember the toggled row so eidtsuccess can write it back
     * at the same position.
     */
    private int loactionPostion;
    private FollowLocationInfo loactionInfo;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SettingLocalRemindActivity.class));
    }

    /**
     * The contact travels as a Serializable extra under "mode" and is read back in initPresenter.
     */
    public static void toActivity(Context context, FollowInfo followInfo) {
        Intent intent  = new Intent(context, SettingLocalRemindActivity.class);
        intent.putExtra("mode", followInfo);
        context.startActivity(intent);
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_local_remind);
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so the place events below reload the list while it lives.
        EventBus.getDefault().register(this);

        initView();
        initData();
    }

    private void initView() {
        toolbar.setBackgroundColor(Color.WHITE);
        tvTitle.setText("设置地点提醒");
    }

    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        remindAdapter = new SettingLocalRemindAdapter();
        remindAdapter.setEmptyView(R.layout.empty_common, recyclerView);
        recyclerView.setAdapter(remindAdapter);

        remindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the switch child reacts. Status 0 becomes 1 and any other value becomes 0,
                // so 2 also becomes 0. The adapter's own object is changed before the presenter
                // replies.
                if (view.getId() == R.id.iv_swich){
                    loactionPostion = position;
                    loactionInfo = remindAdapter.getData().get(position);
                    if (remindAdapter.getData().get(position).status == 0){
                        loactionInfo.status = 1;
                    }else {
                        loactionInfo.status = 0;
                    }
                    presenter.eidt(loactionInfo);
                }
            }
        });

        remindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the edit screen for the tapped reminder; onResume reloads the list when
                // this screen returns.
                EditPlaceActivity.toEditPlaceActivity(SettingLocalRemindActivity.this, remindAdapter.getData().get(position));
            }
        });


    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new SettingLocalRemindPresenter(this);
        }
        // The contact list is requested before the intent's contact is read, so the picker can
        // fill even when no contact was passed.
        presenter.getFollowInfo();
        followbean = (FollowInfo) getIntent().getSerializableExtra("mode");
        if (followbean != null) {
            // An accept_uid of 0 counts as no contact, so the name label stays unset and
            // accept_uid stays null; the mobile number is shown when there is no remark name.
            if (followbean.accept_uid != 0 ) {
                if(TextUtils.isEmpty(followbean.remark_name)) {
                    tvNikeName.setText(followbean.mobile);
                }else {
                    tvNikeName.setText(followbean.remark_name);
                }

                accept_uid = String.valueOf(followbean.accept_uid);
                presenter.getFollowLocationList(String.valueOf(followbean.accept_uid));
            }


        }

    }


    @OnClick({R.id.layout_pop, R.id.tv_add_address})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pop:
                showPopupWindow(view);
                break;
            case R.id.tv_add_address:
                // accept_uid only ever holds the digits of an int, so Integer.valueOf parses it
                // back for AddPlaceActivity.
                if (TextUtils.isEmpty(accept_uid)){
                    ToastUtils.showShort("请先选择好友，再添加地点");
                    return;
                }

                AddPlaceActivity.toAddPlaceActivity(SettingLocalRemindActivity.this, Integer.valueOf(accept_uid));
                break;
        }
    }

    /**
     * Any non-null FollowLocationInfo posted on the bus reloads the current contact's reminders on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationTip(FollowLocationInfo info) {
        if (info != null) {
            presenter.getFollowLocationList(String.valueOf(followbean.accept_uid));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddSuc(String text) {
        // Only the exact text "success" reloads, and only after a contact is chosen.
        if (text.equals("success")){
            if (!TextUtils.isEmpty(accept_uid)){
                presenter.getFollowLocationList(accept_uid);
            }
        }

    }

    /**
     * Reloads whenever the screen comes back to the front, so changes made while another screen
     * was on top appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(accept_uid)){
            presenter.getFollowLocationList(accept_uid);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new popup is built on each click; choosing an entry dismisses it, switches followbean and
     * accept_uid to that contact and reloads its reminders.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(SettingLocalRemindActivity.this).inflate(R.layout.popupwindow_setting_local_view, null, false);
        final SettingLocalPopupwindow popupwindow = new SettingLocalPopupwindow(contentView, followInfoList);
        popupwindow.setSelectClickListener(new SettingLocalPopupwindow.onSelectClickListener() {
            @Override
            public void onSelect(FollowInfo info) {
                popupwindow.dismiss();
                followbean = info;
                if(TextUtils.isEmpty(info.remark_name)) {
                    tvNikeName.setText(followbean.mobile);
                }else {
                    tvNikeName.setText(followbean.remark_name);
                }
                accept_uid = String.valueOf(followbean.accept_uid);
                presenter.getFollowLocationList(String.valueOf(followbean.accept_uid));
            }
        });
        int x = view.getLeft();
        // Example: a 40 px anchor with dp2px(10) = 30 gives y = 40 * 3 - 30 = 90, passed as -90.
        int y = view.getHeight() * 3 - SizeUtils.dp2px(10);
        if (!contentView.isShown()) {
            popupwindow.showAtLocation(view, Gravity.LEFT, x, -y);
        }
    }

    @Override
    public void followList(List<FollowInfo> list) {
        followInfoList = list;

    }

    @Override
    public void followTipList(List<FollowLocationInfo> list) {
        // A non-empty list gets the card background; null or empty clears the adapter so the empty
        // view shows on a transparent background.
        if (list != null && list.size() > 0){
            recyclerView.setBackgroundResource(R.drawable.shape_dialog_akey_police_intput_phone_bg);
            remindAdapter.setNewData(list);
        }else {
            remindAdapter.setNewData(null);
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void eidtsuccess() {
        // The row object was already changed in the click handler, so this refreshes that position
        // after the server accepts it.
        remindAdapter.setData(loactionPostion,loactionInfo);
    }
}

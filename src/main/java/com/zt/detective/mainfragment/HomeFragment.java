/*
 * Shows the signed-in user's current address above a list of followed people, and sends taps on
 * them to the tracking, area-alert and settings screens. createView binds the views, builds the
 * list and its header, wires the click handlers and registers a broadcast receiver. onResume asks
 * for location and phone-state permissions, then asks the HomePresenter for the follow list and
 * reads the unread count. The presenter answers through the IHomeView callbacks, which refill the
 * adapter, update the header or reload the list. Tapped actions are gated by login, VIP status or
 * both: without login the login screen opens, and without VIP an unlock dialog is shown instead of
 * the feature.
 */
package com.zt.detective.mainfragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.MsgnumBean;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.MyApplication;
import com.zt.detective.R;
import com.zt.detective.contract.IHomeView;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.home.LocalAreaTipActivity;
import com.zt.detective.home.MessageCenterActivity;
import com.zt.detective.home.ReportPoliceActivity;
import com.zt.detective.home.adapter.HomeCareListAdapter;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;
import com.zt.detective.presenters.HomePresenter;
import com.zt.detective.utils.Utils;
import com.zt.detective.view.CustomRefreshView;
import com.zt.detective.view.HomeBottomDialog;
import com.zt.detective.view.ModifyRemarkInputDialog;
import com.zt.detective.view.PermissionDialog;
import com.zt.detective.view.RelieveFriendDialog;
import com.zt.detective.view.UnLockDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView {
    @BindView(R.id.rclv_list)
    RecyclerView rclvList;
    @BindView(R.id.refresh)
    CustomRefreshView refreshView;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    /**
     * Header views are looked up from the separately inflated header layout, not bound by
     * ButterKnife, because the header is not part of the root view that createView binds.
     */
    private CircleImageView ivPhoto;
    private TextView tvDate, tvContent;
    private RelativeLayout contentRl;

    private HomeCareListAdapter careListAdapter;//关注列表话适配器

    /**
     * Created on the first settings tap and reused; its listener is replaced on every tap so the
     * callbacks act on the follow item that was tapped last.
     */
    private HomeBottomDialog homeBottomDialog;//底部选项卡

    /**
     * Created at the end of initData, so onResume depends on createView having run before it.
     */
    private RxPermissions rxPermissions;

    /**
     * Created lazily and shared by every VIP check in this fragment, so only one instance is ever
     * built.
     */
    private UnLockDialog unLockDialog;

    /**
     * Reused across delete requests; its listener is reset each time so onSure deletes the item
     * chosen most recently.
     */
    private RelieveFriendDialog relieveFriendDialog;//删除关注

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because initView uses rclvList and refreshView, and initData
        // must follow initView because it sets listeners on the adapter and loads into ivPhoto,
        // both created there.
        mBind = ButterKnife.bind(this, rootView);
        initView();
        initData();
        // Paired with the unregisterReceiver call in onDestroy.
        registerBroadcaster();
        return rootView;
    }

    private void initView() {
        rclvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        careListAdapter = new HomeCareListAdapter();
        initHeader();
        rclvList.setAdapter(careListAdapter);

        // Pull-to-refresh reloads both the follow list and the location; the spinner keeps running
        // until the presenter reports back through onComplete.
        refreshView.setOnRefreshListener(refreshLayout -> {
            if (presenter != null) {
                presenter.followList();
                presenter.startLocation();
            }
        });

    }

    private void initHeader() {
        // Inflated with no parent because addHeaderView attaches it to the list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_view_home_care_header, null, false);
        tvDate = headerView.findViewById(R.id.tv_date);
        tvContent = headerView.findViewById(R.id.tv_content);
        contentRl = headerView.findViewById(R.id.content_rl);
        // The current time is a placeholder until onGetLocaltion replaces it with the time of a
        // location fix.
        tvDate.setText(Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        ivPhoto = headerView.findViewById(R.id.iv_photo);
        updatePhoto();

        careListAdapter.addHeaderView(headerView);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open their own track; if the stored uid is empty the tap does
                // nothing.
                if (LoginInfoHelper.isLogin()) {
                    if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getUid())) {
                        TrackActivity.toActivity(getActivity(), LoginInfoHelper.getUserInfoBean().getUid(), "我自己", LoginInfoHelper.getUserInfoBean().getAvatar());
                    }
                } else {
                    LogingActivity.toLoginActivity(getActivity());
                }
            }
        });
    }

    /**
     * Called when the header is built and each time the fragment is shown again, so an avatar
     * changed elsewhere is picked up; an empty avatar falls back to the default icon.
     */
    private void updatePhoto() {
        if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getAvatar())) {
            GlideLoader.with(this).loadCenterCrop(ivPhoto, LoginInfoHelper.getUserInfoBean().getAvatar());
        } else {
            ivPhoto.setImageResource(R.drawable.default_photo_icon);
        }
    }

    private void registerBroadcaster() {
        // Only broadcasts with this action string reach pushReceiver.
        IntentFilter intentFilter = new IntentFilter("MyJPushMessageReceiver");
        getActivity().registerReceiver(pushReceiver, intentFilter);
    }

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MyJPushMessageReceiver")) {
                String location = intent.getStringExtra("location");
                if (location == null) {
                    return;
                }
                // These six tags belong to the message center: they only request a fresh unread
                // count, and the badge is then redrawn in onMsgNumResult.
                if (location.equals("invite") || location.equals("refuse") || location.equals("sos") || location.equals("open") || location.equals("activity") || location.equals("manual_open")) {//消息中心的消息标识
                    if (presenter != null) {
                        presenter.msgnum();
                    }
                } else {//小红点标识
                    // Any other value is read as a follow record id, e.g. "42" flags the follow
                    // whose id is 42; a non-numeric value such as "abc" throws
                    // NumberFormatException and the broadcast is ignored.
                    int followId;
                    try {
                        followId = Integer.parseInt(location);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Every entry with a matching id is flagged. The flag lives only on the
                    // adapter's current objects, so the next follow-list reload replaces them with
                    // whatever the presenter returns.
                    for (FollowInfo followInfo : careListAdapter.getData()) {
                        if (followInfo.id == followId) {
                            followInfo.isVisiableTip = true;
                        }
                        careListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. RxPermissions emits one combined value that is true only if all
        // three permissions are granted; otherwise the permission dialog is shown and location is
        // not started.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//允许
                            presenter.startLocation();
                        } else {
                            new PermissionDialog().show(getChildFragmentManager());
                        }
                    }
                });
        // The list and badge are refreshed whatever the permission result; setUnreadNum only reads
        // the count held by MyApplication and does not fetch it.
        presenter.followList();
        setUnreadNum();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again; hiding it does nothing.
        if (!hidden) {
            updatePhoto();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(pushReceiver);
    }

    private void initData() {
        if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getAvatar())) {
            GlideLoader.with(this).loadCenterCrop(ivPhoto, LoginInfoHelper.getUserInfoBean().getAvatar());
        }

        careListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Non-VIP users get the unlock dialog; VIP users open the follow's track with its
                // uid, avatar and last known coordinates.
                if (!LoginInfoHelper.isVip()) {
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getChildFragmentManager());
                } else {
                    FollowInfo followInfo = careListAdapter.getData().get(position);
                    // Shows the remark name if set, otherwise falls back to the mobile number,
                    // e.g. a null remark_name gives the mobile.
                    String name = TextUtils.isEmpty(followInfo.remark_name) ? followInfo.mobile : followInfo.remark_name;
                    TrackActivity.toActivity(getActivity(), String.valueOf(followInfo.accept_uid), name, followInfo.avatar, followInfo.lat,followInfo.lng);
                }
            }
        });

        careListAdapter.setOnHomeCareListAdapterListener(new HomeCareListAdapter.OnHomeCareListAdapterListener() {
            @Override
            public void onAreaTipClick(FollowInfo item) {
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }
                if (!LoginInfoHelper.isVip()) {
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getChildFragmentManager());
                } else {
                    String name = TextUtils.isEmpty(item.remark_name) ? item.mobile : item.remark_name;
                    LocalAreaTipActivity.toActivity(getActivity(), String.valueOf(item.accept_uid), name, item.avatar, item);
                }
            }

            @Override
            public void onSettingClick(FollowInfo item) {
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }
                if (!LoginInfoHelper.isVip()) {
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getChildFragmentManager());
                } else {
                    if (homeBottomDialog == null) {
                        homeBottomDialog = new HomeBottomDialog();
                    }
                    // The listener is reassigned on each open so every callback captures the
                    // current item even though the dialog instance is reused.
                    homeBottomDialog.setOnIHomeBottomListener(new HomeBottomDialog.OnIHomeBottomListener() {
                        @Override
                        public void onArriveClick() {
                            SettingLocalRemindActivity.toActivity(getActivity(), item);
                        }

                        @Override
                        public void onModifyNameClick() {//修改备注名称
                            ModifyRemarkInputDialog remarkInputDialog = new ModifyRemarkInputDialog();
                            remarkInputDialog.show(getChildFragmentManager());
                            remarkInputDialog.setOnIModifyRemarkListener(new ModifyRemarkInputDialog.OnIModifyRemarkListener() {
                                @Override
                                public void onTvSureClick(String name) {
                                    remarkInputDialog.dismiss();
                                    // Login is checked again when the user confirms, before the
                                    // rename is sent.
                                    if (!LoginInfoHelper.isLogin()) {
                                        LogingActivity.toLoginActivity(getActivity());
                                        return;
                                    }
                                    // The rename is keyed by the follow record id, not accept_uid;
                                    // on success the presenter calls onEditFollow, which reloads
                                    // the list.
                                    presenter.editName(String.valueOf(item.id), name);

                                }
                            });
                        }

                        @Override
                        public void onRelieveClick() {//解除好友
                            if (relieveFriendDialog == null) {
                                relieveFriendDialog = new RelieveFriendDialog();
                            }
                            relieveFriendDialog.setRelieveClickListener(new RelieveFriendDialog.onRelieveClickListener() {
                                @Override
                                public void onSure() {
                                    relieveFriendDialog.dismiss();
                                    if (!LoginInfoHelper.isLogin()) {
                                        LogingActivity.toLoginActivity(getActivity());
                                        return;
                                    }
                                    // Deletes by follow record id; success comes back through
                                    // onDeleteFollow, which reloads the list.
                                    presenter.deleteFollow(String.valueOf(item.id));

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            relieveFriendDialog.show(getChildFragmentManager());

                        }
                    });
                    homeBottomDialog.show(getChildFragmentManager());
                }
            }
        });

        // Bound to this fragment so permission requests go through its host.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initPresenter() {
        // The presenter is built once; the unread count is requested right away and shown once
        // onMsgNumResult fires.
        if (presenter == null) {
            presenter = new HomePresenter(getActivity());
        }
        presenter.msgnum();
    }

    /**
     * All three buttons require login; of the three, only the help button, which opens the
     * police-report screen, is also VIP-gated.
     */
    @OnClick({R.id.iv_help, R.id.tv_add, R.id.layout_message})
    public void onViewClick(View view) {
        if (!LoginInfoHelper.isLogin()) {
            LogingActivity.toLoginActivity(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_help:
                if (!LoginInfoHelper.isVip()) {
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getChildFragmentManager());
                } else {
                    ReportPoliceActivity.toActivity(getActivity());
                }
                break;
            case R.id.tv_add:
                AddCareFriendActivity.toActivity(getActivity());
                break;
            case R.id.layout_message:
                MessageCenterActivity.toActivity(getActivity());
                break;
        }
    }

    @Override
    public void onMsgNumResult(MsgnumBean msgnumBean) {
        // The bean is not read; the badge is drawn from the count held by MyApplication.
        setUnreadNum();
    }

    /**
     * Zero or a negative count hides the badge, 1 to 99 shows the number, and anything larger,
     * such as 150, shows "99+".
     */
    private void setUnreadNum() {
        int unReadMsgNum = MyApplication.getCtx().getUnReadNum();
        if (unReadMsgNum > 0) {
            tvMsgNum.setVisibility(View.VISIBLE);
            if (unReadMsgNum > 99) {
                tvMsgNum.setText("99+");
            } else {
                tvMsgNum.setText(String.valueOf(unReadMsgNum));
            }
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFollowList(List<FollowInfo> list) {
        // A null or empty list passes null to the adapter, which clears the rows while the header
        // stays.
        if (list == null || list.size() == 0) {
            careListAdapter.setNewData(null);
        } else {
            careListAdapter.setNewData(list);
        }
    }

    @Override
    public void onGetLocaltion(AMapLocation aMapLocation) {
        // Three cases: a fix with an address shows its time and address and caches the coordinates
        // in BaseApplication.latlng (read by MapFragment's locate button) and the address in
        // LoginInfoHelper; without one, the cached address is shown with the current time; with no
        // cached address either, location is started again.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getAddress())) {
            tvDate.setText(Utils.formatUTC(aMapLocation.getTime(), "yyyy-MM-dd HH:mm:ss"));
            tvContent.setText(aMapLocation.getAddress());//地址
            BaseApplication.latlng = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            LoginInfoHelper.setCurAddress(aMapLocation.getAddress());
        } else if (!TextUtils.isEmpty(LoginInfoHelper.getCurAddress())) {
            tvDate.setText(Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            tvContent.setText(LoginInfoHelper.getCurAddress());
        } else {
            presenter.startLocation();
        }
    }

    @Override
    public void onDeleteFollow() {
        // Reloading the list is how the removed follow disappears from the screen.
        presenter.followList();
    }

    @Override
    public void onEditFollow() {
        presenter.followList();
    }

    @Override
    public void onComplete() {
        // Called when a presenter request finishes, ending the pull-to-refresh animation.
        refreshView.finishRefresh();
    }

}

/*
 * Shows the account screen of the main UI and routes each tap on it to another screen or dialog.
 * onResume picks between the logged-in and logged-out look. When logged in, it asks MinePresenter
 * for user info, and the answer arrives through the IMineView callbacks UserInfo and EidtInfo.
 * Those callbacks store the data through LoginInfoHelper and fill in the nickname, avatar and
 * unlock status. Most taps first check LoginInfoHelper.isLogin and open the login screen instead
 * when it is false. rxPermissions is created in createView, so clicks that need it rely on the
 * view having been created first.
 */
package com.zt.detective.mainfragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.pojo.bean.UserInfoBean;
import com.zt.detecitve.base.pojo.bean.VipInfoBean;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;
import com.zt.detective.contract.IMineView;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.me.CancelAccountActivity;
import com.zt.detective.me.KeFuActivity;
import com.zt.detective.me.LocationPowerActivity;
import com.zt.detective.me.SettingActivity;
import com.zt.detective.me.UsersCourseActivity;
import com.zt.detective.me.VipActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;
import com.zt.detective.presenters.MinePresenter;
import com.zt.detective.view.EidtInfoDialog;
import com.zt.detective.view.MineShareDialog;
import com.zt.detective.view.UnLockDialog;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView {

    @BindView(R.id.mine_setting_iv)
    ImageView mineSettingIv;
    @BindView(R.id.mine_avatar_iv)
    CircleImageView mineAvatarIv;
    @BindView(R.id.mine_info_more_iv)
    ImageView mineInfoMoreIv;
    @BindView(R.id.mine_nickname_tv)
    TextView mineNicknameTv;
    @BindView(R.id.mine_content_tv)
    TextView mineContentTv;
    @BindView(R.id.mine_vip_status_tv)
    TextView mineVipStatusTv;
    @BindView(R.id.mine_vip_icon_iv)
    ImageView mineVipIconIv;
    @BindView(R.id.mine_vip_centent_tv)
    TextView mineVipCententTv;
    @BindView(R.id.mine_vip_bt)
    ImageView mineVipBt;
    @BindView(R.id.mine_chakan_rl)
    RelativeLayout mineChakanRl;
    @BindView(R.id.mine_likai_rl)
    RelativeLayout mineLikaiRl;
    @BindView(R.id.mine_kefu_rl)
    RelativeLayout mineKefuRl;
    @BindView(R.id.mine_jiaocheng_rl)
    RelativeLayout mineJiaochengRl;
    @BindView(R.id.mine_fenxiang_rl)
    RelativeLayout mineFenxiangRl;
    @BindView(R.id.mine_quanxian_rl)
    RelativeLayout mineQuanxianRl;
    @BindView(R.id.mine_xiaohui_rl)
    RelativeLayout mineXiaohuiRl;

    private VipInfoBean vipInfoBean;
    private UserInfoBean userInfoBean;
    /**
     * Created the first time the mine_likai_rl branch needs it, then reused, so repeated taps show
     * the same dialog instance.
     */
    UnLockDialog unLockDialog;

    /**
     * Built from the host activity in initView; it stays null until createView has run.
     */
    private RxPermissions rxPermissions;

    public MineFragment() {

    }

    @Override
    protected void initParams() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view goes back to the fragment machinery,
        // which adds it to container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // mBind keeps the Unbinder that ButterKnife returns. Binding must happen before initView
        // and before onResume reads the bound fields.
        mBind = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    protected void initPresenter() {
        // Keeps an existing presenter, so a repeated initPresenter call does not replace it.
        if (presenter == null) {
            presenter = new MinePresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.mine_setting_iv, R.id.mine_avatar_iv, R.id.mine_info_more_iv, R.id.mine_content_tv, R.id.mine_vip_bt,
            R.id.mine_chakan_rl, R.id.mine_likai_rl, R.id.mine_kefu_rl, R.id.mine_jiaocheng_rl,
            R.id.mine_fenxiang_rl, R.id.mine_quanxian_rl, R.id.mine_info_ll, R.id.mine_xiaohui_rl, R.id.info_rl})
    public void onViewClicked(View view) {
        // Filled and started only in the mine_kefu_rl branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_setting_iv:
                SettingActivity.toSettingActivity(getContext());
                break;
            case R.id.mine_avatar_iv:
                // Logged-out users are sent to login, and the permission request is never made.
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }

                // The Boolean is true only when all three permissions are granted. On any refusal
                // nothing happens and no picker opens.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            presenter.selectorPic(getActivity());
                        }
                    }
                });
                break;
            // Three views share one action: opening the edit dialog. The confirmed text goes to
            // the presenter as the first edit value, with an empty string as the second.
            case R.id.info_rl:
            case R.id.mine_content_tv:
            case R.id.mine_info_ll:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }
                EidtInfoDialog eidtInfoDialog = new EidtInfoDialog();
                eidtInfoDialog.setOnEidtInfoListener(new EidtInfoDialog.OnEidtInfoListener() {
                    @Override
                    public void onSureClick(String content) {

                        // EidtInfo, the IMineView callback below, refetches user info so the
                        // header refreshes.
                        presenter.setEditInfo(getActivity(), content, "");
                    }
                });

                eidtInfoDialog.show(getFragmentManager());
                break;
            case R.id.mine_vip_bt:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }

                VipActivity.toVipActivity(getContext());
                break;
            case R.id.mine_chakan_rl:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }
                AddCareFriendActivity.toActivity(getActivity());
                break;
            case R.id.mine_likai_rl:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }

                // Logged-in users without VIP status get the unlock dialog; only VIP users reach
                // SettingLocalRemindActivity.
                if (!LoginInfoHelper.isVip()) {
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    // Shown through the child fragment manager, so the dialog is tied to this
                    // fragment rather than to the activity.
                    unLockDialog.show(getChildFragmentManager());
                    return;
                }
                SettingLocalRemindActivity.toActivity(getActivity());
                break;
            case R.id.mine_kefu_rl:
                // Opens KeFuActivity through a plain explicit intent, without a login check.
                intent.setClass(getContext(), KeFuActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_jiaocheng_rl:
                UsersCourseActivity.toUsersCourseActivity(getContext());
                break;
            case R.id.mine_fenxiang_rl:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }

                MineShareDialog mineShareDialog = new MineShareDialog();
                // The avatar comes from the cached user info that UserInfo stores.
                mineShareDialog.setAvtar(LoginInfoHelper.getUserInfoBean().getAvatar());
                mineShareDialog.show(getChildFragmentManager());
                break;
            case R.id.mine_quanxian_rl:
                LocationPowerActivity.toLocationPowerActivity(getContext());
                break;
            case R.id.mine_xiaohui_rl:
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(getActivity());
                    return;
                }
                CancelAccountActivity.toCancelAccountActivity(getContext());
                break;
        }
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment, so the header reflects logins and logouts made on
        // other screens. The row that opens CancelAccountActivity is visible only while logged in.
        if (LoginInfoHelper.isLogin()) {
            mineXiaohuiRl.setVisibility(View.VISIBLE);
            presenter.getUserInfo(getActivity());
        } else {
            // Fixed texts for the logged-out header; UserInfo replaces them after a later login.
            mineNicknameTv.setText("登录侦探");
            mineContentTv.setText("立即登录");
            mineXiaohuiRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the avatar only when the fragment becomes visible again, as in show/hide tab
        // switches, for which onResume does not fire.
        if (!hidden) {
            updatePhoto();
        }
    }

    private void updatePhoto() {
        // Falls back to the bundled default picture when the cached avatar is null or empty, since
        // TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(LoginInfoHelper.getUserInfoBean().getAvatar())) {
            GlideLoader.with(this).loadCenterCrop(mineAvatarIv, LoginInfoHelper.getUserInfoBean().getAvatar());
        } else {
            mineAvatarIv.setImageResource(R.drawable.default_photo_icon);
        }
    }

    @Override
    public void UserInfo(LoginBean bean) {
        // The locked texts and the default button image are set first. They stay unless the VIP
        // check further down switches them, so a response without valid VIP data shows the locked
        // state.
        mineVipStatusTv.setText("功能未解锁");
        mineVipCententTv.setText("解锁使用更多功能");
        UserInfoBean userInfoBean = LoginInfoHelper.getUserInfoBean();
        // Only the four fields copied here are overwritten in the cached bean, and only when the
        // response includes user info.
        if (bean.getUser_info() != null) {
            userInfoBean.setMobile(bean.getUser_info().getMobile());
            userInfoBean.setNickname(bean.getUser_info().getNickname());
            userInfoBean.setAvatar(bean.getUser_info().getAvatar());
            userInfoBean.setSex(bean.getUser_info().getSex());

            LoginInfoHelper.saveInfo(userInfoBean);
        }

        // VIP info and the message count are saved as received, without a null check.
        LoginInfoHelper.saveVipInfo(bean.getVip_info());
        LoginInfoHelper.saveMessageInfo(bean.getMessage_num());

        mineVipBt.setImageResource(R.drawable.mine_vip_bt);
        if (bean != null) {
            // The field receives the response's user info, while the views below read the local
            // cached bean.
            this.userInfoBean = bean.getUser_info();
            // The nickname view shows the mobile number. The content view shows the nickname, or
            // the mobile number when the nickname is empty. Both come from the cached bean, which
            // keeps the stored values when the response has no user info.
            mineNicknameTv.setText(userInfoBean.getMobile());

            if (TextUtils.isEmpty(userInfoBean.getNickname())) {
                mineContentTv.setText(userInfoBean.getMobile());
            } else {
                mineContentTv.setText(userInfoBean.getNickname());
            }

            updatePhoto();
            // The unlocked look needs both a non-empty expire date and is_expire equal to "1". For
            // example, an expire date with is_expire "0" keeps the locked texts set at the start.
            if (bean.getVip_info() != null && !TextUtils.isEmpty(bean.getVip_info().getExpire_date())) {
                vipInfoBean = bean.getVip_info();
                //vip按钮
                if(bean.getVip_info().getIs_expire().equals("1")){
                    mineVipStatusTv.setText("功能已解锁");
                    // Shows the expire date string exactly as received, after a fixed label.
                    mineVipCententTv.setText("到期时间：" + bean.getVip_info().getExpire_date());
                    mineVipBt.setImageResource(R.drawable.mine_vip_x_bt);
                }
            }
        }
    }

    @Override
    public void EidtInfo() {
        // Refetches user info after an edit, so UserInfo redraws the header with the new values.
        presenter.getUserInfo(getActivity());
    }
}

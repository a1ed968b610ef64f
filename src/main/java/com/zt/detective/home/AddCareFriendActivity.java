/*
 * Lets the user follow someone by entering an 11-digit phone number, either typed or taken from a
 * picked contact. The text watcher acts on the number once it has exactly 11 characters. Non-VIP
 * users get the add-user popup straight away. VIP users trigger presenter.invite, and its answer
 * comes back through onInviteResult, which shows the same popup with the returned action and uid.
 * Picking a contact needs the READ_CONTACTS permission, and the picked Uri goes to the presenter.
 * A ContactBean then arrives by local broadcast, and its number is written into the field, which
 * fires the watcher again. The name and popup are shared state reset by the watcher, onStop and
 * onDestroy.
 */
package com.zt.detective.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zt.detecitve.base.Constants;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.ContactBean;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.utils.RegExpUtils;
import com.zt.detecitve.base.utils.StatusBarUtil;
import com.zt.detective.R;
import com.zt.detective.home.adapter.AddCareFriendPresenter;
import com.zt.detective.home.contract.IAddCareFriendView;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.me.VipActivity;
import com.zt.detective.utils.share.Platform;
import com.zt.detective.utils.share.ShareParam;
import com.zt.detective.view.AddUserPopupwindow;
import com.zt.detective.view.CustomTextWatcher;
import com.zt.detective.view.UnLockDialog;

import io.reactivex.functions.Consumer;

public class AddCareFriendActivity extends BaseActivity<IAddCareFriendView, AddCareFriendPresenter> implements IAddCareFriendView {

    /**
     * Both actions are registered in registerReceiver, but ContactReceiver only has a case for
     * RECEIVER_ACTION_CONTACT, so a config broadcast passes through its switch with no effect.
     */
    public static final String RECEIVER_ACTION_CONTACT = "action_contact";
    /**
     * Key of the Serializable ContactBean carried by a contact broadcast.
     */
    public static final String EXTRA_CONTACT = "extra_contact";
    public static final String RECEIVER_ACTION_CONFIG = "action_config";

    @BindView(R.id.et_phone)
    EditText etPhone;

    private RxPermissions rxPermissions;
    private ContactReceiver receiver;
    /**
     * Created on first show and reused afterwards. It is dismissed on a non-11 length and in
     * onStop, and set to null only in onDestroy.
     */
    private AddUserPopupwindow addUserPopupwindow;
    private UnLockDialog unLockDialog;
    /**
     * Name sent with an invite. It is filled only from a picked contact, so a typed number is
     * invited with an empty name.
     */
    private String name = "";

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AddCareFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_care_friend);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // Runs after ButterKnife.bind, so etPhone is already bound when a contact broadcast writes
        // into it.
        registerReceiver();
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        /**
         * 输入手机号码即关注该好友
         */
        etPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                String strPhone = s.toString();
                // Only an exact length of 11 acts. Any other length, including editing down from
                // 11, dismisses the popup and drops a picked contact's name.
                if (strPhone.length() == 11) {
                    // TextUtils.isEmpty is also true for null, so this turns a null name into ""
                    // before it reaches invite.
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    }
                    // Non-VIP users skip the server request; the popup opens directly with action
                    // 6 and uid 0.
                    if (!LoginInfoHelper.isVip()) {
                        showAddCareFriendPopupWindow(etPhone, strPhone, 6, 0);
                    } else {
                        // The result of this request comes back through onInviteResult.
                        presenter.invite(strPhone, name);
                    }
                } else {
                    // An edited number is typed, so a picked contact's name no longer belongs to it.
                    name = "";
                    if (null != addUserPopupwindow) {
                        addUserPopupwindow.dismiss();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This matters only when the activity was paused but not stopped. After onStop the field
        // has been cleared to length 0, so returning from another screen does nothing here. Only
        // VIP users are re-invited; non-VIP users get no popup on resume.
        String strPhone = etPhone.getEditableText().toString();
        if (strPhone.length() == 11) {
            if (LoginInfoHelper.isVip()) {
                presenter.invite(strPhone, name);
            }
        }
    }

    @Override
    protected void initPresenter() {
        if (null == presenter) {
            presenter = new AddCareFriendPresenter(this);
        }
    }

    private void initData() {

    }

    @OnClick({R.id.tv_add_wechat, R.id.tv_contract})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_wechat:
                // The share button checks login first, then VIP status; only a logged-in VIP user
                // reaches shareWechat.
                if (!LoginInfoHelper.isLogin()) {
                    LogingActivity.toLoginActivity(this);
                    return;
                }
                if (!LoginInfoHelper.isVip()) {
                    // The unlock dialog is created once and reused by both VIP gates.
                    if (null == unLockDialog) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getSupportFragmentManager());
                    return;
                }
                shareWechat(Platform.WECHAT_FRIENDS);
                break;
            case R.id.tv_contract:
                // If permission is granted, the contact picker opens. If it is denied, the app's
                // system settings page opens so the user can grant it by hand.
                rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //选择联系人
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            // Request code 0 is the value onActivityResult matches.
                            startActivityForResult(intent, 0);
                        } else {
                            Intent localIntent = new Intent();
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            localIntent.setData(uri);
                            startActivity(localIntent);
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the contact pick is handled, and a cancelled pick (any result other than RESULT_OK)
        // is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.d("tester", "Response: " + data.toString());
                Uri uri = data.getData();
                // The presenter resolves this Uri; the resulting name and number reach the field
                // through ContactReceiver.
                presenter.getContactInfo(uri);
            }
        }
    }

    /**
     * Builds the share payload from the user's avatar and the fixed Constants texts. Both callers
     * pass WECHAT_FRIENDS.
     */
    private void shareWechat(int type) {
        ShareParam shareParams = new ShareParam();
        // The avatar comes from the stored user info bean, so that bean must be present when
        // sharing.
        shareParams.setImageUrl(LoginInfoHelper.getUserInfoBean().getAvatar());
        shareParams.setUrl(Constants.url);
        shareParams.setText(Constants.text);
        shareParams.setTitle(Constants.title);
        shareParams.setPlatform(type);
        shareParams.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in createView.
        unRegisterReceiver();
        if (null != addUserPopupwindow) {
            addUserPopupwindow.dismiss();
            addUserPopupwindow = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the text fires the watcher with length 0, which resets name and dismisses the
        // popup. This is also why onResume finds an empty field after the activity has been
        // stopped.
        etPhone.setText("");
        if (null != addUserPopupwindow) {
            addUserPopupwindow.dismiss();
        }
    }

    @Override
    public void onInviteResult(int action, String strPhone, int uid) {
        // Shows the popup using the action and uid from the invite response, not the fixed values
        // used for non-VIP users.
        showAddCareFriendPopupWindow(etPhone, strPhone, action, uid);
    }

    private void showAddCareFriendPopupWindow(View view, final String strPhone, final int action, final int uid) {
        // A content view is inflated on every call but only used when the popup is first created;
        // later calls keep the first popup and its view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_user, null, false);
        if (null == addUserPopupwindow) {
            addUserPopupwindow = new AddUserPopupwindow(contentView);
        }
        // Shows the popup from the screen centre with a y offset of minus the field's height. For
        // example, a 48 px field moves it 48 px up.
        int height = view.getHeight();
        // While the activity is finishing the popup is not shown, but its data and listener are
        // still set below.
        if (!isFinishing()) {
            addUserPopupwindow.showAtLocation(view, Gravity.CENTER, 0, -height);
        }
        addUserPopupwindow.setData(strPhone, action);
        // The listener is replaced on every call, so clicks use the strPhone and uid from the
        // latest call.
        addUserPopupwindow.setOnAddUserPopupWindowListener(new AddUserPopupwindow.OnAddUserPopupWindowListener() {
            @Override
            public void onAddClick(int type) {
                // VIP status is checked again when the user clicks, not only when the popup opens.
                if (!LoginInfoHelper.isVip()) {
                    if (null == unLockDialog) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getSupportFragmentManager());
                    return;
                }
                // Type 2 shares, type 3 opens tracking with the uid as text and the phone, and
                // type 6 opens the VIP page. Any other type does nothing.
                switch (type) {
                    case 2:
                        //分享微信好友
                        shareWechat(Platform.WECHAT_FRIENDS);
                        break;
                    case 3:
                        //查看位置
                        TrackActivity.toActivity(AddCareFriendActivity.this, String.valueOf(uid), strPhone, "");
                        break;
                    case 6:
                        VipActivity.toVipActivity(AddCareFriendActivity.this);
                        break;
                }
            }
        });
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        receiver = new ContactReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION_CONTACT);
        intentFilter.addAction(RECEIVER_ACTION_CONFIG);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消广播
     */
    private void unRegisterReceiver() {
        // receiver is null only if registerReceiver never ran.
        if (null != receiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * 通讯录信息回调接收器
     */
    class ContactReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case RECEIVER_ACTION_CONTACT://联系人反馈
                    ContactBean bean = (ContactBean) intent.getSerializableExtra(EXTRA_CONTACT);
                    if (null == bean) {
                        return;
                    }
                    // A number that fails the phone check shows a toast and leaves both the field
                    // and name unchanged.
                    if (!RegExpUtils.isConformPhoneNumber(bean.getNumber())) {
                        showToast("手机号码不正确");
                        return;
                    }
                    // name is set before setText because setText fires the watcher at once. That
                    // watcher sends name with the invite when the length is 11, and clears it when
                    // the length is anything else.
                    name = RegExpUtils.subString(bean.getName(), 9);
                    etPhone.setText(bean.getNumber());
                    break;
            }
        }
    }

}

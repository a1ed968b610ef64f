/*
 * Runs the emergency alert screen, which lists the user's emergency contacts, lets them add or
 * delete one, and on the send button texts every contact and then reports the alert through the
 * presenter. initPresenter loads the list, and each add, edit or delete callback asks for it
 * again. onReportPoliceList then replaces reportInfoBeans, the list that sending reads. Adding
 * starts in AkeyPoliceBottomDialog, whose two callbacks lead either to a typed number or to a pick
 * from the followed list fetched by the presenter. Sending checks VIP status, then a non-empty
 * list, then the SEND_SMS permission, in that order.
 */
package com.zt.detective.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.ReportInfoBean;
import com.zt.detective.R;
import com.zt.detective.home.adapter.ReportPoliceContactsAdapter;
import com.zt.detective.home.contract.IReportPoliceView;
import com.zt.detective.home.presenter.ReportPolicePresenter;
import com.zt.detective.view.AkeyPoliceBottomChoiceDialog;
import com.zt.detective.view.AkeyPoliceBottomDialog;
import com.zt.detective.view.AkeyPoliceBottomInputDialog;
import com.zt.detective.view.UnLockDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键报警
 */
public class ReportPoliceActivity extends BaseActivity<IReportPoliceView, ReportPolicePresenter> implements IReportPoliceView, AkeyPoliceBottomDialog.OnIAkeyPoliceBottomListener {
    @BindView(R.id.rclv_contacts)
    RecyclerView rclvContacts;
    private ReportPoliceContactsAdapter contactsAdapter;
    private RxPermissions rxPermissions;
    /**
     * Starts empty so a send before the first load hits the "no contacts" toast; each
     * onReportPoliceList replaces it with the list the adapter shows.
     */
    private List<ReportInfoBean> reportInfoBeans = new ArrayList<>();
    private UnLockDialog unLockDialog;

    public static void toActivity(Context activity) {
        Intent intent = new Intent(activity, ReportPoliceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks up rclv_contacts and the
        // click targets in the inflated layout. initView must follow bind, because it uses
        // rclvContacts.
        setContentView(R.layout.activity_report_police);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("一键报警");
        toolbar.setBackgroundColor(Color.WHITE);
        rclvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contactsAdapter = new ReportPoliceContactsAdapter();
        // Inflated with no parent; the adapter shows it in place of rows whenever the contact list
        // is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_common_akey, null);
        contactsAdapter.setEmptyView(emptyView);
        rclvContacts.setAdapter(contactsAdapter);
        rxPermissions = new RxPermissions(this);
    }

    private void initData() {
        contactsAdapter.setReportListener(new ReportPoliceContactsAdapter.ReportListener() {
            @Override
            public void delete(int id) {
                // The adapter hands over an int id, but the presenter takes a String; the list is
                // reloaded afterwards in onDeleteReportPolice.
                presenter.deleteReportPolice(String.valueOf(id));
            }
        });
    }

    @Override
    protected void initPresenter() {
        // The presenter is created once, but every call fetches the contact list again.
        if (presenter == null) {
            presenter = new ReportPolicePresenter(this);
        }
        presenter.getReportPoliceList();
    }

    @OnClick({R.id.iv_send, R.id.tv_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                /**
                 * 如果是VIP,直接发送短信
                 */
                if (!LoginInfoHelper.isVip()) {
                    // A non-VIP tap only shows the unlock dialog, which is built on first use and
                    // reused on later taps.
                    if (unLockDialog == null) {
                        unLockDialog = new UnLockDialog();
                    }
                    unLockDialog.show(getSupportFragmentManager());
                } else {
                    // Checked before asking for permission, so an empty list never triggers the
                    // SEND_SMS prompt.
                    if (reportInfoBeans == null || reportInfoBeans.size() == 0) {
                        ToastUtils.showShort("暂无紧急联系人");
                        return;
                    }
                    checkPermissions();

                }
                break;
            case R.id.tv_add:
                new AkeyPoliceBottomDialog(this).show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * When permission is granted, the texts go out before sosUp reports the alert. When it is
     * denied, the same request is made again, unless it is denied for good: then the user is told.
     */
    private void checkPermissions() {
        rxPermissions.request(Manifest.permission.SEND_SMS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    senSMS();
                    presenter.sosUp(ReportPoliceActivity.this);
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS)) {
                    checkPermissions();
                } else {
                    ToastUtils.showShort("请在设置中开启短信权限");
                }
            }
        });
    }

    /**
     * Builds one message per contact from the logged-in user's mobile and splits it with
     * divideMessage into parts that each fit one SMS. Each part is sent with no sent or delivered
     * intents, so the "sent" toast appears once per contact without any delivery result; three
     * contacts give three toasts.
     */
    private void senSMS() {
        for (int i = 0; i < reportInfoBeans.size(); i++) {
            String phone = reportInfoBeans.get(i).phone;
            String content = "【侦探】您好！您的朋友+" + LoginInfoHelper.getUserInfoBean().getMobile() + "向您发起了紧急求助，请打开APP查看详情，并尽快与您的朋友进行联系。";
            //短信管理器
            SmsManager smsManager = SmsManager.getDefault();
            //拆分短信内容（手机短信长度限制）
            ArrayList<String> divideContents = smsManager.divideMessage(content);
            for (String text : divideContents) {
                smsManager.sendTextMessage(phone, null, text, null, null);
            }
            ToastUtils.showShort("发送成功");
        }
    }

    @Override
    public void onChoiceClick() {
        // Only starts the fetch; the followed list comes back in onGetFollowList, which opens the
        // picker.
        presenter.followList();
    }

    @Override
    public void onInputPhone() {
        AkeyPoliceBottomInputDialog akeyPoliceBottomInputDialog = new AkeyPoliceBottomInputDialog();
        akeyPoliceBottomInputDialog.setOnInputListener(new AkeyPoliceBottomInputDialog.onInputListener() {
            @Override
            public void onSure(String phone) {
                // The typed number is passed as both arguments. onGetFollowList passes remark_name
                // then mobile, so here the number also stands in as the name.
                presenter.addReportPolice(phone, phone);
            }
        });
        akeyPoliceBottomInputDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onReportPoliceList(List<ReportInfoBean> reportInfoBeans) {
        // Holds the same list given to the adapter, so sending texts exactly the contacts on
        // screen.
        this.reportInfoBeans = reportInfoBeans;
        contactsAdapter.setNewData(reportInfoBeans);
    }

    @Override
    public void onAddReportPolice() {
        // Add, edit and delete all reload the whole list from the presenter rather than patching
        // the local one.
        presenter.getReportPoliceList();
    }

    @Override
    public void onEditReportPolice() {
        presenter.getReportPoliceList();

    }

    @Override
    public void onDeleteReportPolice() {
        presenter.getReportPoliceList();
    }

    @Override
    public void onGetFollowList(List<FollowInfo> followInfos) {
        // On a pick, the dialog requests the add and dismisses itself; the new contact appears
        // once onAddReportPolice reloads the list.
        AkeyPoliceBottomChoiceDialog akeyPoliceBottomChoiceDialog = new AkeyPoliceBottomChoiceDialog(followInfos);
        akeyPoliceBottomChoiceDialog.setOnIAkeyPoliceBottomChoiceListener(new AkeyPoliceBottomChoiceDialog.OnIAkeyPoliceBottomChoiceListener() {
            @Override
            public void onSure(FollowInfo followInfo) {
                presenter.addReportPolice(followInfo.remark_name, followInfo.mobile);
                akeyPoliceBottomChoiceDialog.dismiss();
            }
        });
        akeyPoliceBottomChoiceDialog.show(getSupportFragmentManager());
    }
}

/*
 * Sells VIP plans. initPresenter requests the plan details, vipDeail loads four plans into a
 * horizontal list, and the adapter's selection callback records the chosen plan in vipType. The
 * open button requires the agreement box to be ticked and a plan to be chosen before showing
 * PayDialog. The chosen channel is reported and handed to the presenter, which answers through
 * openVipSucces or openApliyVipSucces with an order string for the payment SDK. A successful
 * payment triggers a user-info refresh; UserInfo stores the result and closes the screen.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.GameReportHelper;
import com.zt.detecitve.base.Constants;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detecitve.base.pojo.bean.UserInfoBean;
import com.zt.detecitve.base.pojo.bean.VipIntroduceBean;
import com.zt.detecitve.base.pojo.bean.VipIntroduceInfoBean;
import com.zt.detecitve.base.utils.StatusBarUtil;
import com.zt.detective.HtmlActivity;
import com.zt.detective.R;
import com.zt.detective.me.adapter.VipAdapter;
import com.zt.detective.me.contract.IVIpView;
import com.zt.detective.me.presenter.VipPresenter;
import com.zt.detective.utils.pay.Alipay;
import com.zt.detective.utils.pay.WXPay;
import com.zt.detective.view.PayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员页
 */
public class VipActivity extends BaseActivity<IVIpView, VipPresenter> implements IVIpView {

    @BindView(R.id.vip_rv)
    RecyclerView vipRv;
    @BindView(R.id.login_select_iv)
    ImageView loginSelectIv;
    @BindView(R.id.vip_open_tv)
    TextView vipOpenTv;

    private VipAdapter vipAdapter;
    /**
     * 1 means the agreement is accepted and 0 means it is not. Starting at 1 lets a purchase go
     * ahead without first tapping the box.
     */
    private int isSelect = 1;

    private String payType = "";
    /**
     * Stays empty until the adapter reports a selection, and the open button refuses to continue
     * while it is empty.
     */
    private String vipType = "";

    @Override
    protected void initParams() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    public static void toVipActivity(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The base toolbar is hidden, and the layout's vip_back_iv handles going back instead.
        toolbar.setVisibility(View.GONE);
        vipRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        vipAdapter = new VipAdapter();
        vipRv.setAdapter(vipAdapter);
        vipAdapter.setOnVipAdapterListener(new VipAdapter.OnVipAdapterListener() {
            @Override
            public void onVipSelect(String type) {
                // The last selection wins. The pay callback reads this field when a channel is
                // chosen, not when the dialog opens.
                vipType = type;
            }
        });
    }

    @Override
    protected void initPresenter() {
        // An existing presenter is reused, but plan details are requested again on every call.
        if (presenter == null) {
            presenter = new VipPresenter(this);
        }
        presenter.getDetailInfo();
    }

    private void initData() {

    }


    @OnClick({R.id.vip_back_iv,  R.id.login_select_iv,
              R.id.login_xiyi_tv, R.id.login_yinsi_tv, R.id.vip_open_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_back_iv:
                finish();
                break;
            case R.id.login_select_iv:
                if (isSelect == 1) {
                    isSelect = 0;
                    loginSelectIv.setImageResource(R.drawable.login_select_n_icon);
                } else {
                    isSelect = 1;
                    loginSelectIv.setImageResource(R.drawable.login_select_y_icon);
                }
                break;
            case R.id.login_xiyi_tv:
                HtmlActivity.toClass(this, "用户使用协议", Constants.APP_AGREEMENT);
                break;
            case R.id.login_yinsi_tv:
                HtmlActivity.toClass(this, "用户隐私协议", Constants.PRIVATE_USER_AGREEMENT);
                break;
            case R.id.vip_open_tv:
                // The agreement is checked before the plan. For example, an unticked box with no
                // plan chosen shows only the agreement message.
                if (this.isSelect == 0) {
                    ToastUtils.showShort("请阅读并同意《用户协议》《隐私政策》");
                    return;
                }
                if (TextUtils.isEmpty(this.vipType)) {
                    ToastUtils.showShort("请选择充值类型");
                    return;
                }
                PayDialog payDialog = new PayDialog();
                payDialog.setPayListener(new PayDialog.onPayListener() {
                    @Override
                    public void selectPayType(String type) {
                        // Any type other than "wxpay" takes the Alipay route, and a null type
                        // would throw here.
                        if (type.equals("wxpay")) {
                            GameReportHelper.onEventAccessPaymentChannel("wxpay" , true);
                            presenter.openWxVip(vipType, type);
                        } else {
                            GameReportHelper.onEventAccessPaymentChannel("alipay" , true);
                            presenter.openApliVip(vipType, type);
                        }
                    }
                });
                payDialog.show(getSupportFragmentManager());

                break;
        }
    }


    @Override
    public void vipDeail(VipIntroduceBean vipIntroduceBean) {
        List<VipIntroduceInfoBean> vipIntroduceInfoBeans = new ArrayList<>();
        // A null bean leaves the list as it is. Otherwise the fixed order month, quarter,
        // semester, year sets the adapter positions, and null entries are added as they are.
        if (vipIntroduceBean != null) {
            vipIntroduceInfoBeans.add(vipIntroduceBean.getMonth());
            vipIntroduceInfoBeans.add(vipIntroduceBean.getQuarter());
            vipIntroduceInfoBeans.add(vipIntroduceBean.getSemester());
            vipIntroduceInfoBeans.add(vipIntroduceBean.getYear());
            vipAdapter.setNewData(vipIntroduceInfoBeans);
        }
    }

    @Override
    public void openVipSucces(String type, String orderStr) {
        // Only "wxpay" is handled; any other type returns without starting a payment.
        if (type.equals("wxpay")) {
            // init runs on every payment with the application context, before getInstance is used
            // for doPay.
            WXPay.init(getApplicationContext(), "YOUR_WX_APP_ID");
            WXPay.getInstance().doPay(orderStr, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("支付成功");
                    presenter.getUserInfo(VipActivity.this);
                }

                @Override
                public void onError(int error_code) {
                    // Codes 1 to 3 map to "WeChat not installed or too old", "bad parameters" and
                    // "payment failed". Any other code shows nothing.
                    switch (error_code) {
                        case 1:
                            ToastUtils.showShort("未安装微信或微信版本过低");
                            break;
                        case 2:
                            ToastUtils.showShort("参数错误");
                            break;
                        case 3:
                            ToastUtils.showShort("支付失败");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    ToastUtils.showShort("支付取消");
                }
            });
        }
    }

    @Override
    public void openApliyVipSucces(String type, String orderStr) {
        // Unlike the WeChat path, type is not checked here. The payment is built with this
        // activity and the order string.
        Alipay alipay = new Alipay(this, orderStr, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("支付成功");
                presenter.getUserInfo(VipActivity.this);
            }

            @Override
            public void onDealing() {
                ToastUtils.showShort("支付处理中...");
            }

            @Override
            public void onError(int error_code) {
                // Unknown codes fall back to a generic error message, whereas the WeChat branch
                // stays silent for them.
                switch (error_code) {
                    case 1:
                        ToastUtils.showShort("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        ToastUtils.showShort("支付错误:支付码支付失败");
                        break;
                    case 3:
                        ToastUtils.showShort("支付失败:网络连接错误");
                        break;
                    default:
                        ToastUtils.showShort("支付错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort("支付取消");
            }
        });
        alipay.doPay();

    }

    @Override
    public void UserInfo(LoginBean info) {
        // VIP info is saved unconditionally. The profile fields are merged into the stored
        // UserInfoBean only when user_info is present, and a null info would throw on the first
        // line.
        LoginInfoHelper.saveVipInfo(info.getVip_info());
        UserInfoBean userInfoBean = LoginInfoHelper.getUserInfoBean();
        if (info.getUser_info() != null) {
            userInfoBean.setMobile(info.getUser_info().getMobile());
            userInfoBean.setNickname(info.getUser_info().getNickname());
            userInfoBean.setAvatar(info.getUser_info().getAvatar());
            userInfoBean.setSex(info.getUser_info().getSex());
            LoginInfoHelper.saveInfo(userInfoBean);
        }
        LoginInfoHelper.saveMessageInfo(info.getMessage_num());
        // Closing here means the screen ends only after a successful payment has refreshed and
        // stored the user data.
        finish();
    }
}

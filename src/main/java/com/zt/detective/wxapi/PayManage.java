/*
 * Starts a third-party payment for an order string and reports the result to the caller's
 * onPayListener and as a short toast. The payType string picks the provider: "2" runs Alipay, "3"
 * runs WeChat Pay, and any other value does nothing. Alipay results arrive through the SDK
 * callback passed here. WeChat results reach their callback only after WXPayEntryActivity forwards
 * the response code to the WXPay singleton.
 */
package com.zt.detective.wxapi;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.detecitve.base.listener.onPayListener;
import com.zt.detective.utils.pay.Alipay;
import com.zt.detective.utils.pay.WXPay;

public class PayManage {

    /**
     * payType is the receiver of equals, so a null payType throws a NullPointerException.
     * orderinfo is handed unchanged to the chosen SDK wrapper.
     */
    public static void thirdPay(Context context, String orderinfo, String payType, String number, int product_id, onPayListener payListener) {

        if (payType.equals("2")) { // 支付宝支付
            Alipay alipay = new Alipay(context, orderinfo, new Alipay.AlipayResultCallBack() {
                @Override
                public void onSuccess() {
                    payListener.onSuccess();
                    ToastUtils.showShort("支付成功");
                }

                @Override
                public void onDealing() {
                    ToastUtils.showShort("支付处理中...");
                }

                @Override
                public void onError(int error_code) {
                    // The listener is told of the failure before any toast, whatever the error
                    // code. In-progress and cancel results only show a toast and never reach
                    // payListener.
                    payListener.onError();
                    switch (error_code) {
                        case Alipay.ERROR_RESULT:
                            ToastUtils.showShort("支付失败:支付结果解析错误");
                            break;

                        case Alipay.ERROR_NETWORK:
                            ToastUtils.showShort("支付失败:网络连接错误");
                            break;

                        case Alipay.ERROR_PAY:
                            ToastUtils.showShort("支付错误:支付码支付失败");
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

        if (payType.equals("3")) { // 微信支付
            // init runs on every WeChat payment and is given the application context rather than
            // the calling Activity, before the singleton is fetched on the next line.
            WXPay.init(context.getApplicationContext(), "YOUR_WX_APP_ID");    //要在支付前调用
            WXPay.getInstance().doPay(orderinfo, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    payListener.onSuccess();
                    ToastUtils.showShort("支付成功");
                }

                @Override
                public void onError(int error_code) {
                    payListener.onError();
                    // Codes other than the three listed show no toast, but payListener has already
                    // been notified of the error.
                    switch (error_code) {
                        case WXPay.NO_OR_LOW_WX:
                            ToastUtils.showShort("未安装微信或微信版本过低");
                            break;
                        case WXPay.ERROR_PAY_PARAM:
                            ToastUtils.showShort("参数错误");
                            break;
                        case WXPay.ERROR_PAY:
                            ToastUtils.showShort("支付失败");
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

}

/*
 * Receives the WeChat Pay result intent. It forwards the error code to the WXPay singleton, so the
 * callback set in PayManage runs, and it also shows a toast of its own. Only COMMAND_PAY_BY_WX
 * responses are acted on.
 */
package com.zt.detective.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.detecitve.base.utils.NetHttpUtils;
import com.zt.detective.utils.pay.WXPay;

//==============微信支付的调用类，该文件用于支付后的回调处理
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("WXEntryActivity", "onCreate");
        // Creates its own IWXAPI for the app id instead of reusing a shared one, then parses the
        // launch intent, which calls onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    //支付返回结果解析
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The forwarding comes first for every code, so the caller's listener also hears
            // results that this activity does not toast.
            WXPay.getInstance().onResp(resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only the success path calls upJuliangData, with the argument 2.
                NetHttpUtils.upJuliangData(2);
                ToastUtils.showShort("支付成功");
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                ToastUtils.showShort("支付失败，请重试");
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort("支付取消");
                finish();
            }
        }
    }
}

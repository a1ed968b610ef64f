/*
 * Receives callbacks from the WeChat app for shares and login authorization. onCreate hands the
 * launch intent to the shared IWXAPI, which dispatches to onReq or onResp. Share results only
 * produce toasts. Every login result is posted on the EventBus as a WXUserInfo that carries the
 * error code, and either the auth code and state or a message. The activity finishes after each
 * response, whatever its type.
 */
package com.zt.detective.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zt.detecitve.base.pojo.WXUserInfo;
import com.zt.detective.utils.share.WeChatShare;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("WXEntryActivity", "onCreate");
        IWXAPI api = WeChatShare.getWXApi();
        // Registration is repeated on each launch, before the incoming intent is parsed.
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that start on the WeChat side are only logged.
        LogUtils.e("WXEntryActivity", "onReq" + baseReq.getType());

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.i("WXEntryActivity", "微信分享操作....." + resp.errStr + resp.errCode + resp.toString());
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A successful share closes with no toast.
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("分享取消！");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.showShort("分享被拒绝！");
                    break;
                default:
                    ToastUtils.showShort("分享失败！" + resp.errStr);
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("WXEntryActivity", "微信登录操作....." + resp.errStr + resp.errCode);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //  请求正常，获取openId
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    EventBus.getDefault().post(new WXUserInfo(resp.errCode, authResp.code, authResp.state, resp.errStr));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消了授权
                    EventBus.getDefault().post(new WXUserInfo(resp.errCode, "已取消微信授权"));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝了授权
                    EventBus.getDefault().post(new WXUserInfo(resp.errCode, "微信授权失败"));
                    break;
                default:
                    EventBus.getDefault().post(new WXUserInfo(resp.errCode, resp.errStr));
                    break;
            }
        }
        // Runs for every response, including types that neither branch handles.
        finish();
    }
}

/*
 * Robolectric tests for handing shares and invites to the WeChat SDK and QQ from the Mine tab and
 * the add-care-friend screen, and for the sign-in, share and pay answers that reach the entry
 * screens. Requests handed to WeChat are counted from the SDK's own log lines under one tag.
 * fromWeChat packs a response through the SDK's MMessageActV2 channel and builds the entry screen
 * from the intent that starts. The answers list collects sign-in events from EventBus and WXPay
 * callbacks in order of arrival.
 */
package com.zt.detective;

import static com.zt.detective.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.WXUserInfo;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.mainfragment.MineFragment;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.utils.pay.WXPay;
import com.zt.detective.view.MineShareDialog;
import com.zt.detective.wxapi.QQEntryActivity;
import com.zt.detective.wxapi.WXEntryActivity;
import com.zt.detective.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares and invites through the WeChat SDK (WeChat is not installed here, so the SDK refuses each
 * request after the app hands it over) and the QQ stand-in, and the SDKs' answers at the entry
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String A = "13800000131";
    private DetectiveServer server;
    private Application app;
    /**
     * Filled by onWeChatSignIn and the WXPay callbacks; tests assert on both its order and its
     * contents.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestUtil.startServer();
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the screens find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineShareSheetHandsTheShareTextsToWeChatAndQQ() throws Exception {
        TestUtil.login(server, A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // The share sheet lives in MineFragment's child fragment manager, not in the activity's.
        FragmentManager sheets = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                sheets = f.getChildFragmentManager();
            }
        }
        int[] targets = {R.id.layout_wechat, R.id.layout_circle, R.id.layout_qq};
        // Each pass reopens the sheet, and every tap must dismiss it. WeChat friends and moments
        // each add one sendReq while QQ adds none, so the count runs 1, 2, 2.
        for (int i = 0; i < targets.length; i++) {
            main.findViewById(R.id.mine_fenxiang_rl).performClick();
            idle();
            ((MineShareDialog) sheets.getFragments().get(0)).getDialog().findViewById(targets[i]).performClick();
            idle();
            assertTrue(sheets.getFragments().isEmpty());
            assertEquals(Math.min(i + 1, 2), weChatRequests());
        }
        // Confirms the SDK was created with the app's WeChat id and with the signature check on.
        assertTrue(logged("MicroMsg.PaySdk.WXFactory", "createWXAPI, appId = YOUR_WX_APP_ID, checkSignature = true"));

        // QQ is reached through an activity intent that carries the share texts.
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(QQEntryActivity.class.getName(), qq.getComponent().getClassName());
        assertEquals("侦探", qq.getStringExtra("title"));
        assertEquals("送你一个侦探的密探", qq.getStringExtra("summary"));
        assertEquals("https://www.share-site.example", qq.getStringExtra("targetUrl"));
        assertEquals(2, qq.getIntExtra("cflag", 0));
        // Only created, because the entry screen gives its answer and finishes during create.
        QQEntryActivity entry = Robolectric.buildActivity(QQEntryActivity.class, qq).create().get();
        assertEquals("分享失败！", toast());   // the QQ stand-in: not installed
        assertTrue(entry.isFinishing());
    }

    @Test
    public void mineShareSheetComesBackWithItsAvatarAfterARotation() throws Exception {
        TestUtil.login(server, A);
        // The avatar is set on the backend, then polled until the Mine tab has stored it locally.
        server.user(A).avatar = server.baseUrl() + "a.png";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_mine).performClick();
        TestUtil.until(() -> server.user(A).avatar.equals(LoginInfoHelper.getUserInfoBean().getAvatar()));
        main.get().findViewById(R.id.mine_fenxiang_rl).performClick();
        idle();
        // recreate rebuilds the activity, and the open sheet comes back from saved fragment state;
        // the loops find it in whichever child manager holds it.
        main.recreate();
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            for (Fragment sheet : f.getChildFragmentManager().getFragments()) {
                if (sheet instanceof MineShareDialog) {
                    ((MineShareDialog) sheet).getDialog().findViewById(R.id.layout_qq).performClick();
                }
            }
        }
        // The restored sheet still sends the avatar as the QQ image url.
        assertEquals(server.user(A).avatar, shadowOf(main.get()).getNextStartedActivity().getStringExtra("imageUrl"));
    }

    @Test
    public void addCareFriendInvitesThroughWeChatFromTheButtonAndForAnUnregisteredNumber() throws Exception {
        TestUtil.login(server, A);
        TestUtil.makeVip(server, A);
        // Logging in again picks up the VIP status that makeVip set on the backend.
        TestUtil.login(server, A);
        AddCareFriendActivity add = Robolectric.buildActivity(AddCareFriendActivity.class).setup().get();
        add.findViewById(R.id.tv_add_wechat).performClick();
        assertEquals(1, weChatRequests());

        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        TextView[] action = new TextView[1];
        TestUtil.until(() -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            action[0] = popup == null ? null : popup.getContentView().findViewById(R.id.tv_add);
            return action[0] != null && "微信邀请".contentEquals(action[0].getText());
        });
        action[0].performClick();
        assertEquals(2, weChatRequests());
    }

    @Test
    public void weChatEntryShowsTheShareAnswerAndPostsTheSignInAnswer() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // A cancelled share answer is only toasted.
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = fromWeChat(WXEntryActivity.class, shared);
        assertEquals("分享取消！", toast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code";
        auth.state = "login";
        // Subscribed only around the sign-in delivery and unsubscribed in finally, so a failure
        // cannot leave this test object on the default bus.
        EventBus.getDefault().register(this);
        try {
            entry = fromWeChat(WXEntryActivity.class, auth);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The sign-in answer is posted as a WXUserInfo carrying the code and state unchanged.
        assertEquals("wx-code", ((WXUserInfo) answers.get(0)).getCode());
        assertEquals("login", ((WXUserInfo) answers.get(0)).getState());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatPayEntryHandsThePaymentAnswerToWXPay() {
        WXPay.init(app, "YOUR_WX_APP_ID");
        // The SDK refuses the empty order at once, so the first answer recorded is the
        // NO_OR_LOW_WX error; the cancel delivered to the pay entry screen then adds cancelled.
        WXPay.getInstance().doPay("{}", new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                answers.add("paid");
            }

            @Override
            public void onError(int error_code) {
                answers.add("error " + error_code);
            }

            @Override
            public void onCancel() {
                answers.add("cancelled");
            }
        });
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = fromWeChat(WXPayEntryActivity.class, resp);
        assertEquals("[error " + WXPay.NO_OR_LOW_WX + ", cancelled]", answers.toString());
        assertEquals("支付取消", toast());
        assertTrue(entry.isFinishing());
    }

    @Subscribe
    public void onWeChatSignIn(WXUserInfo info) {
        answers.add(info);
    }

    /** Opens the entry screen with the intent WeChat sends back, through the SDK's own channel. */
    private Activity fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, where the entry side's SDK reads them
        // back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        // content carries the app id the entry screen's WeChat API was created with.
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send starts the target activity from the application context, and Robolectric records
        // that intent. The entry screen is then built from it so it parses real SDK extras.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).create().get();
    }

    private static int weChatRequests() {
        // Counts sendReq lines logged by the SDK's implementation, one per request handed to
        // WeChat.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            n += item.msg.startsWith("sendReq") ? 1 : 0;
        }
        return n;
    }

    private static boolean logged(String tag, String msg) {
        // True if any line logged under tag equals msg exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives phone sign-in end to end under Robolectric. Each test builds real activities, clicks
 * their views, and follows the intents they start to build the next screen. A DetectiveServer,
 * started in setUp and stopped in tearDown, answers the app's requests and keeps the codes and
 * users the checks read back. The static helpers at the bottom are also imported by MineTest:
 * click idles the main looper after a click, next polls through TestUtil.until for a started
 * activity, and start checks an intent's target before building it.
 */
package com.zt.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.login.MobileLoginCodeActivity;
import com.zt.detective.login.SelectGenderActivity;
import com.zt.detective.me.KeFuActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.utils.share.QQPlatform;
import com.zt.detective.wxapi.QQEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Issue 6: phone number, SMS code and gender, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The unspaced form the server keys codes and users by; the first test types it with spaces.
     */
    private static final String MOBILE = "13800000001";
    private DetectiveServer server;

    @Before
    public void setUp() {
        // Started before each test and stopped after, so each test works against its own server
        // instance.
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void numberCodeAndGenderSignInAndOpenTheMainScreen() throws Exception {
        // Granted before MainActivity is built, so its startup permission checks pass as for a
        // user who allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, tapping the name line on the Mine tab starts the login screen; start asserts
        // the intent targets LogingActivity before building it.
        click(main, R.id.tab_mine);
        click(main, R.id.mine_content_tv);
        LogingActivity login = start(LogingActivity.class, next(main));

        ((EditText) login.findViewById(R.id.loging_et)).setText("138 0000 0001");
        // Submitting should request a code, pass the number on as typed in the "phone" extra, and
        // finish the login screen.
        click(login, R.id.sub_tv);
        Intent toCode = next(login);
        assertEquals("138 0000 0001", toCode.getStringExtra("phone"));
        // A code stored under the unspaced number shows the spaces were dropped before the
        // request.
        assertNotNull(server.codeFor(MOBILE));
        assertTrue(login.isFinishing());

        MobileLoginCodeActivity code = start(MobileLoginCodeActivity.class, toCode);
        assertEquals("已发至138 0000 0001", text(code, R.id.tv_text_code));
        ((EditText) code.findViewById(R.id.verificationcodeinput)).setText(server.codeFor(MOBILE));
        // Typing the full code submits with no button press; a user whose sex is still unset goes
        // on to SelectGenderActivity.
        SelectGenderActivity gender = start(SelectGenderActivity.class, next(code));
        assertTrue(code.isFinishing());

        // Choosing girl and submitting stores sex "2" on the server (boy gives "1" in the gender
        // test), returns to MainActivity and finishes this screen.
        click(gender, R.id.girl_ll);
        click(gender, R.id.sub_tv);
        assertEquals(MainActivity.class.getName(), next(gender).getComponent().getClassName());
        assertTrue(gender.isFinishing());
        assertEquals("2", server.user(MOBILE).sex);
        // LoginInfoHelper now holds the session: the server uid as a string, the unspaced number,
        // and no VIP for a new user.
        assertTrue(LoginInfoHelper.isLogin());
        assertEquals(String.valueOf(server.user(MOBILE).uid), LoginInfoHelper.getUserInfoBean().getUid());
        assertEquals(MOBILE, LoginInfoHelper.getUserInfoBean().getMobile());
        assertFalse(LoginInfoHelper.isVip());
    }

    @Test
    public void phoneEntryChecksTheNumberAndAgreementBeforeSendingAndOpensItsLinks() throws Exception {
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        EditText number = login.findViewById(R.id.loging_et);
        // Empty number: click idles the looper, so the check's toast is already posted when read.
        click(login, R.id.sub_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Too short to be a number, so the format check fires instead.
        number.setText("138 0000 0");
        click(login, R.id.sub_tv);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        number.setText(MOBILE);
        // One tap unchecks the agreement box, as the unselected icon shows, so it starts checked.
        click(login, R.id.login_select_iv);
        assertEquals(R.drawable.login_select_n_icon, drawable(login, R.id.login_select_iv));
        click(login, R.id.sub_tv);
        assertEquals("请优先阅读《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // settle gives any request the click might have sent a second to reach the server before
        // the null checks.
        settle();
        assertNull(server.codeFor(MOBILE));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The agreement, privacy and service links each start a screen; the first two pass a title
        // or a local asset url.
        click(login, R.id.login_xiyi_tv);
        assertEquals("用户使用协议", next(login).getStringExtra("title"));
        click(login, R.id.login_yinsi_tv);
        assertEquals("file:///android_asset/privacy.html", next(login).getStringExtra("url"));
        click(login, R.id.kefu);
        assertEquals(KeFuActivity.class.getName(), next(login).getComponent().getClassName());
        click(login, R.id.close_iv);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeScreenCountsDownAndResendsAndAWrongCodeLogsNobodyIn() throws Exception {
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loging_et)).setText(MOBILE);
        click(login, R.id.sub_tv);
        MobileLoginCodeActivity code = start(MobileLoginCodeActivity.class, next(login));
        TextView resend = code.findViewById(R.id.sub_tv);
        EditText pin = code.findViewById(R.id.verificationcodeinput);

        // 1.5 s of looper time moves the countdown one step, and resend stays disabled while it
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("重新发送(59)", resend.getText().toString());
        assertFalse(resend.isEnabled());
        String sent = server.codeFor(MOBILE);
        // A wrong code of the same width: the sent code plus one, wrapped past 9999, so "0042"
        // gives "0043" and "9999" gives "0000".
        pin.setText(String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        settle();
        // A wrong code shows a toast, logs nobody in and leaves the screen open.
        assertEquals("验证码错误", TestUtil.toast());
        assertFalse(LoginInfoHelper.isLogin());
        assertFalse(code.isFinishing());
        // Another 60 s ends the countdown and re-enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isEnabled());

        resend.performClick();
        // The != compares references, so this waits for codeFor to return a different String
        // object, not different digits.
        TestUtil.until(() -> server.codeFor(MOBILE) != sent);   // a new code record, even if the digits repeat
        // Cleared first so the new code is typed into an empty input instead of after the wrong
        // digits.
        pin.setText("");
        pin.setText(server.codeFor(MOBILE));
        TestUtil.until(code::isFinishing);
        assertTrue(LoginInfoHelper.isLogin());
    }

    @Test
    public void aReturningUserGoesStraightBack() throws Exception {
        // login creates the user; sex "1" marks gender as chosen, and clear drops the local
        // session so the code flow must sign in again.
        TestUtil.login(server, MOBILE);
        server.user(MOBILE).sex = "1";
        LoginInfoHelper.clear();
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loging_et)).setText(MOBILE);
        click(login, R.id.sub_tv);
        MobileLoginCodeActivity code = start(MobileLoginCodeActivity.class, next(login));
        ((EditText) code.findViewById(R.id.verificationcodeinput)).setText(server.codeFor(MOBILE));
        TestUtil.until(code::isFinishing);
        assertTrue(LoginInfoHelper.isLogin());
        // With gender already set, the code screen finishes without starting the gender screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void genderMustBeChosenAndTheTwoChoicesToggle() throws Exception {
        TestUtil.login(server, MOBILE);
        SelectGenderActivity gender = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        // Submitting with neither choice shows a toast.
        click(gender, R.id.sub_tv);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(gender, R.id.girl_ll);
        assertEquals(R.drawable.gender_select_y_icon, drawable(gender, R.id.girl_iv));
        assertEquals(R.drawable.gender_select_n_icon, drawable(gender, R.id.boy_iv));
        click(gender, R.id.boy_ll);
        assertEquals(R.drawable.gender_select_n_icon, drawable(gender, R.id.girl_iv));
        assertEquals(R.drawable.gender_select_y_icon, drawable(gender, R.id.boy_iv));
        // Tapping a choice only swaps the icons; the server keeps the default "0" until submit.
        assertEquals("0", server.user(MOBILE).sex);
        click(gender, R.id.sub_tv);
        // next waits for the screen start that follows the server's answer, so the new sex is
        // stored by then.
        next(gender);
        assertEquals("1", server.user(MOBILE).sex);

        // With the server stopped, the submit request fails and its failure toast is read after
        // settle.
        server.stop();
        click(gender, R.id.girl_ll);
        click(gender, R.id.sub_tv);
        settle();
        assertEquals("网络连接失败，请稍后重试", TestUtil.toast());
    }

    @Test
    public void qqSignInWithASessionAlreadyValidEnds() {
        // With a token and open id already set on the Tencent client, the QQ entry screen opened
        // with type 1 finishes at once.
        QQPlatform.getTencent().setAccessToken("token", "7776000");
        QQPlatform.getTencent().setOpenId("openid");
        Activity qq = Robolectric.buildActivity(QQEntryActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertTrue(qq.isFinishing());
    }

    /** Lets requests in flight come back (for checks that nothing happened). */
    static void settle() throws Exception {
        // A one-second wall-clock wait built on TestUtil.until, whose condition is only the time
        // passing.
        long end = System.currentTimeMillis() + 1000;
        TestUtil.until(() -> System.currentTimeMillis() > end);
    }

    static void click(Activity activity, int id) {
        // Idling after performClick runs whatever the handler posted, so toasts and started
        // activities are in place when click returns.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the activity starts. */
    static Intent next(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // consumes each start, so successive calls return successive screens.
        Intent[] next = new Intent[1];
        TestUtil.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails the test if the intent targets another class, then builds that activity from the
        // intent through full setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int drawable(Activity activity, int id) {
        // The resource id the ImageView's drawable was created from, so tests compare icons by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

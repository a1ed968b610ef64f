/*
 * Robolectric tests of the screens reached from the Mine tab: settings with log-out, the about
 * page's upgrade dialog, account cancellation, customer service, the tutorial and the battery and
 * auto-start settings screen. Each test starts a fresh local backend. Most open the Mine tab with
 * MineTest.openMine, read the intent each click started with LoginTest.next and build that screen
 * with LoginTest.start. The upgrade checks depend on FlashActivity's start request storing
 * MyApplication.instance.appUpgrade from the backend's latestVersion and minVersion, so
 * upgradeFromStart must run after those fields are set.
 */
package com.zt.detective;

import static com.zt.detective.LoginTest.click;
import static com.zt.detective.LoginTest.drawable;
import static com.zt.detective.LoginTest.next;
import static com.zt.detective.LoginTest.start;
import static com.zt.detective.LoginTest.text;
import static com.zt.detective.MineTest.dialog;
import static com.zt.detective.MineTest.openMine;
import static com.zt.detective.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.me.AboutActivity;
import com.zt.detective.me.CancelAccountActivity;
import com.zt.detective.me.KeFuActivity;
import com.zt.detective.me.LocationPowerActivity;
import com.zt.detective.me.SettingActivity;
import com.zt.detective.me.UsersCourseActivity;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.view.BatteryPowerDialog;
import com.zt.detective.view.RelieveFriendDialog;
import com.zt.detective.view.SelfPrimingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 11: settings, about, account cancellation and the help screens, opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Account for the tests that log in; several tests here never log in.
     */
    private static final String MOBILE = "13800000003";
    private DetectiveServer server;

    @Before
    public void setUp() {
        // Each test gets its own backend, stopped in tearDown.
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsOpenTheirPagesAndLogOutClearsTheSession() throws Exception {
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();
        // The settings icon starts SettingActivity, which is then built from that intent.
        click(main, R.id.mine_setting_iv);
        SettingActivity setting = start(SettingActivity.class, next(main));
        // time1 opens the user agreement by title, time2 the privacy page by asset url, time3 the
        // about screen.
        click(setting, R.id.time1);
        assertEquals("用户使用协议", next(setting).getStringExtra("title"));
        click(setting, R.id.time2);
        assertEquals("file:///android_asset/privacy.html", next(setting).getStringExtra("url"));
        click(setting, R.id.time3);
        assertEquals(AboutActivity.class.getName(), next(setting).getComponent().getClassName());

        // The first log-out is dismissed with tv_ideal, so the session must still be there
        // afterwards.
        click(setting, R.id.logout_tv);
        dialog(setting, RelieveFriendDialog.class).findViewById(R.id.tv_ideal).performClick();
        click(setting, R.id.logout_tv);
        View confirm = dialog(setting, RelieveFriendDialog.class);
        assertEquals("确认退出该账号？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(LoginInfoHelper.isLogin());
        confirm.findViewById(R.id.tv_delete).performClick();
        // Confirming clears the login and resets the unread message count to 0.
        assertFalse(LoginInfoHelper.isLogin());
        assertEquals(0, LoginInfoHelper.getMessageInfo().getSelf_msg_unread_num());
        assertEquals(LogingActivity.class.getName(), next(setting).getComponent().getClassName());
        // Settings finishes after starting the login screen.
        assertTrue(setting.isFinishing());
        TestUtil.until(() -> server.user(MOBILE).registrationId.isEmpty());   // rmjpush reached the backend
    }

    @Test
    public void loggedOutSettingsHideLogOut() throws Exception {
        // Built with no one logged in, so the log-out row is hidden.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.logout_tv).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndTheUpgradeThatTheStartRequestStored() throws Exception {
        // Set so that FlashActivity moves on to MainActivity, as upgradeFromStart asserts.
        LoginInfoHelper.setAppStartGuide(true);
        // The backend's default versions offer a newer 1.1.0 over the app's 1.0, so the start
        // request stores an optional upgrade.
        upgradeFromStart();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：1.0", text(about, R.id.tv_version_name));
        click(about, R.id.updata_tv);
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("发现新版本 1.1.0", shadowOf(upgrade).getTitle().toString());
        // A visible negative button means the upgrade can be declined.
        assertEquals(View.VISIBLE, upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Accepting opens a VIEW intent at the backend's download url, which is built from the
        // offered version.
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = next(about);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "download/detective-1.1.0.apk", download.getDataString());
    }

    @Test
    public void aboutSaysUpToDateOrForcesTheUpgrade() throws Exception {
        LoginInfoHelper.setAppStartGuide(true);
        server.latestVersion = "1.0";
        // The about screen is built before the start request runs, so the tap must read the
        // upgrade stored at click time.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        upgradeFromStart();
        click(about, R.id.updata_tv);
        // latestVersion equals the app's 1.0, so no dialog opens and only this toast appears.
        assertEquals("已经是最新版本！", toast());

        server.latestVersion = "1.1.0";
        // A minVersion above the app's 1.0 makes the offered upgrade forced.
        server.minVersion = "1.1";
        upgradeFromStart();
        click(about, R.id.updata_tv);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        // A forced upgrade hides the negative button and cannot be cancelled.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    /** The app starts again, and its start request stores the upgrade the backend offers. */
    private static void upgradeFromStart() throws Exception {
        // Cleared so that the assertNotNull below proves this start request stored the upgrade,
        // not an earlier one.
        MyApplication.instance.appUpgrade = null;
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(flash).getComponent().getClassName());
        assertNotNull(MyApplication.instance.appUpgrade);
    }

    @Test
    public void cancellingTheAccountNeedsTheTickAndDeletesItOnTheBackend() throws Exception {
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();
        click(main, R.id.mine_xiaohui_rl);
        CancelAccountActivity cancel = start(CancelAccountActivity.class, next(main));
        // cancel_tv stays disabled until the tick; ticking also swaps the tick icon to the
        // selected one.
        View button = cancel.findViewById(R.id.cancel_tv);
        assertFalse(button.isEnabled());
        click(cancel, R.id.select_iv);
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.login_select_y_icon, drawable(cancel, R.id.select_iv));
        // The notice link opens the cancellation terms page from assets.
        click(cancel, R.id.xuzhi_tv);
        assertEquals("file:///android_asset/account_cancel.html", next(cancel).getStringExtra("url"));

        // Dismissing with tv_ideal keeps the account; settle lets any queued request finish before
        // the backend is checked.
        click(cancel, R.id.cancel_tv);
        dialog(cancel, RelieveFriendDialog.class).findViewById(R.id.tv_ideal).performClick();
        LoginTest.settle();
        assertNotNull(server.user(MOBILE));
        click(cancel, R.id.cancel_tv);
        // Confirming deletes the account on the backend and logs out once the screen finishes.
        dialog(cancel, RelieveFriendDialog.class).findViewById(R.id.tv_delete).performClick();
        TestUtil.until(cancel::isFinishing);
        assertNull(server.user(MOBILE));
        assertFalse(LoginInfoHelper.isLogin());

        // A second tap on the tick unticks it and disables the button again.
        click(cancel, R.id.select_iv);
        assertFalse(button.isEnabled());
    }

    @Test
    public void customerServiceAnswersExpandOneAtATimeAndItsMenuShowsTheNotice() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.mine_kefu_rl);
        KeFuActivity kefu = start(KeFuActivity.class, next(main));
        // Opening one answer collapses the one already open, and tapping an open question
        // collapses it.
        click(kefu, R.id.kefu_time3);
        assertEquals(View.VISIBLE, kefu.findViewById(R.id.kefu_time3_rl).getVisibility());
        click(kefu, R.id.kefu_time13);
        assertEquals(View.GONE, kefu.findViewById(R.id.kefu_time3_rl).getVisibility());
        assertEquals(View.VISIBLE, kefu.findViewById(R.id.kefu_time13_rl).getVisibility());
        click(kefu, R.id.kefu_time13);
        assertEquals(View.GONE, kefu.findViewById(R.id.kefu_time13_rl).getVisibility());

        // The menu shows a notice dialog whose confirm button closes it.
        click(kefu, R.id.base_menu_tv);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.content_tv)).getText().toString().startsWith("您可添加客服QQ"));
        notice.findViewById(R.id.confirm).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void tutorialTabsSwitchItsFourPages() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.mine_jiaocheng_rl);
        UsersCourseActivity course = start(UsersCourseActivity.class, next(main));
        // Parallel arrays: sections[i] is the only block page i shows, and titles[i] is its tab
        // label.
        int[] sections = {R.id.care_for_sv, R.id.friend_sv, R.id.locale_sv, R.id.baojing_sv};
        String[] titles = {"关心的人", "好友跟踪", "地点提醒", "一键报警"};
        com.shizhefei.view.indicator.ScrollIndicatorView tabs = course.findViewById(R.id.indicator_view);
        androidx.viewpager.widget.ViewPager pager = course.findViewById(R.id.view_pager);
        // Walks from the last tab to the first, so every tap changes the page, ending back on 0.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) tabs.getItemView(i)).getText().toString());
            tabs.getItemView(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Picks the page fragment whose type argument equals the current item; fragments with
            // no arguments are skipped.
            View page = course.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getArguments() != null && f.getArguments().getInt("type", -1) == pager.getCurrentItem())
                    .findFirst().get().getView();
            for (int s = 0; s < 4; s++) {
                assertEquals(s == i ? View.VISIBLE : View.GONE, page.findViewById(sections[s]).getVisibility());
            }
        }
    }

    @Test
    public void locationPowerDialogsLeadToBatteryAndAutoStartSettings() throws Exception {
        MainActivity main = openMine();
        click(main, R.id.mine_quanxian_rl);
        LocationPowerActivity power = start(LocationPowerActivity.class, next(main));
        click(power, R.id.battery_tv);
        // Confirming the battery dialog asks the system to exempt this package from battery
        // optimisation.
        dialog(power, BatteryPowerDialog.class).findViewById(R.id.tv_sure).performClick();
        Intent battery = next(power);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:com.zt.detective", battery.getDataString());
        click(power, R.id.backstage_tv);
        // The auto-start dialog leads to the app's details settings.
        dialog(power, SelfPrimingDialog.class).findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(power).getAction());

        // Once the package is already exempt, confirming only shows a success toast and starts
        // nothing.
        shadowOf((PowerManager) power.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("com.zt.detective", true);
        click(power, R.id.battery_tv);
        dialog(power, BatteryPowerDialog.class).findViewById(R.id.tv_sure).performClick();
        assertEquals("开启成功", toast());
        assertNull(shadowOf(power).getNextStartedActivity());
    }
}

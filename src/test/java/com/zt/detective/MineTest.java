/*
 * Tests the Mine tab and the VIP screen. Profile text and VIP state come from the server's user
 * record after TestUtil.login, logged-out actions lead to login, the nickname dialog writes to the
 * server, and payments create orders without unlocking VIP. LoginTest's click, next, start and
 * text helpers are reused. dialog polls the fragment manager for a showing DialogFragment of a
 * type, choosePlan waits for four plans, lays out the list and taps one, and openMine grants
 * permissions and switches to the tab.
 */
package com.zt.detective;

import static com.zt.detective.TestUtil.toast;
import static com.zt.detective.LoginTest.click;
import static com.zt.detective.LoginTest.next;
import static com.zt.detective.LoginTest.start;
import static com.zt.detective.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.LoginBean;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.mainfragment.MineFragment;
import com.zt.detective.me.VipActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.view.EidtInfoDialog;
import com.zt.detective.view.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;


/**
 * Issue 11: the Mine tab, the profile (avatar, nickname) and the VIP purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static final String MOBILE = "13800000002";
    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabShowsTheProfileAndVipStateFromUserInfo() throws Exception {
        TestUtil.login(server, MOBILE);
        // Set on the server after login, so it shows only if the tab fetches the profile again.
        server.user(MOBILE).nickname = "小明";
        MainActivity main = openMine();
        TestUtil.until(() -> text(main, R.id.mine_content_tv).equals("小明"));
        // The number line shows the mobile while the name line shows the nickname.
        assertEquals(MOBILE, text(main, R.id.mine_nickname_tv));
        assertEquals("功能未解锁", text(main, R.id.mine_vip_status_tv));
        // mine_xiaohui_rl is visible when logged in and gone when logged out, per the logged-out
        // test.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_xiaohui_rl).getVisibility());

        // Logging in again after makeVip refreshes the local session before a new main screen is
        // opened.
        TestUtil.makeVip(server, MOBILE);
        TestUtil.login(server, MOBILE);
        MainActivity again = openMine();
        TestUtil.until(() -> text(again, R.id.mine_vip_status_tv).equals("功能已解锁"));
        // The expiry line formats vipExpireAt as epoch millis in yyyy-MM-dd.
        assertEquals("到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(server.user(MOBILE).vipExpireAt)),
                text(again, R.id.mine_vip_centent_tv));
    }

    @Test
    public void aProfileAnswerWithoutUserInfoKeepsTheStoredProfile() throws Exception {
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();
        TestUtil.until(() -> text(main, R.id.mine_content_tv).equals(MOBILE));
        // Feeds an empty LoginBean straight into the fragment's UserInfo callback; the shown name
        // and number must stay as they were.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                ((MineFragment) f).UserInfo(new LoginBean());
            }
        }
        assertEquals(MOBILE, text(main, R.id.mine_nickname_tv));
        assertEquals(MOBILE, text(main, R.id.mine_content_tv));
    }

    @Test
    public void loggedOutTheAccountActionsOpenLogin() throws Exception {
        MainActivity main = openMine();
        // Logged out, the name line prompts to sign in, and every listed view must start
        // LogingActivity.
        assertEquals("立即登录", text(main, R.id.mine_content_tv));
        assertEquals(View.GONE, main.findViewById(R.id.mine_xiaohui_rl).getVisibility());
        for (int id : new int[]{R.id.mine_avatar_iv, R.id.mine_content_tv, R.id.mine_vip_bt, R.id.mine_chakan_rl,
                R.id.mine_likai_rl, R.id.mine_fenxiang_rl}) {
            // next consumes each start, so each id's click is checked on its own.
            click(main, id);
            assertEquals(LogingActivity.class.getName(), next(main).getComponent().getClassName());
        }
    }


    @Test
    public void nicknameIsEditedInItsDialog() throws Exception {
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();
        // Logged in, tapping the name opens the edit dialog instead of login.
        click(main, R.id.mine_content_tv);
        View dialog = dialog(main, EidtInfoDialog.class);
        // Confirming an empty name gives a toast; once a name is typed it is saved on the server
        // and shown on the tab.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入昵称", toast());
        ((EditText) dialog.findViewById(R.id.edit_et)).setText("侦探小王");
        dialog.findViewById(R.id.tv_sure).performClick();
        TestUtil.until(() -> text(main, R.id.mine_content_tv).equals("侦探小王"));
        assertEquals("侦探小王", server.user(MOBILE).nickname);
    }

    @Test
    public void vipPurchaseLeavesTheUserLockedAndSaysWhy() throws Exception {
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();
        click(main, R.id.mine_vip_bt);
        VipActivity vip = start(VipActivity.class, next(main));
        // Plan index 3 is the one the first order records as "year".
        choosePlan(vip, 3);

        // WeChat and Alipay both fail with their own toasts, yet each still creates an order: two
        // orders, the Alipay one unpaid, and no VIP.
        pay(vip, R.id.weixin_rl);
        TestUtil.until(() -> "未安装微信或微信版本过低".equals(toast()));
        pay(vip, R.id.zhifubao_rl);
        TestUtil.until(() -> "支付取消".equals(toast()));

        assertEquals(2, server.orders().size());
        assertEquals("year", server.orders().get(0).plan);
        assertEquals("wxpay", server.orders().get(0).channel);
        assertEquals("alipay", server.orders().get(1).channel);
        assertFalse(server.orders().get(1).paid);
        // vipExpireAt stays 0, LoginInfoHelper still reports no VIP, and the VIP screen stays
        // open.
        assertEquals(0, server.user(MOBILE).vipExpireAt);
        assertFalse(LoginInfoHelper.isVip());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void vipNeedsTheAgreementAPlanAndAPayMethod() throws Exception {
        TestUtil.login(server, MOBILE);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The first tap unchecks the agreement, so opening gives its toast; the second re-checks
        // it, leaving only the plan missing.
        click(vip, R.id.login_select_iv);
        click(vip, R.id.vip_open_tv);
        assertEquals("请阅读并同意《用户协议》《隐私政策》", toast());
        click(vip, R.id.login_select_iv);
        click(vip, R.id.vip_open_tv);
        assertEquals("请选择充值类型", toast());

        // Choosing plan 1 then plan 2 must leave only index 2 with the selected background, so one
        // selection replaces the other.
        RecyclerView plans = choosePlan(vip, 1);
        choosePlan(vip, 2);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2 ? R.drawable.vip_dy_bg : R.drawable.vip_duoyue_bg,
                    shadowOf(plans.getChildAt(i).findViewById(R.id.content_fl).getBackground()).getCreatedFromResId());
        }
        click(vip, R.id.vip_open_tv);
        // Confirming the pay dialog with no channel gives a toast, and after settle no order
        // exists.
        dialog(vip, PayDialog.class).findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择支付方式", toast());
        LoginTest.settle();
        assertTrue(server.orders().isEmpty());
    }

    /** Waits for the plans from vip/detail and taps the one at index. */
    private static RecyclerView choosePlan(VipActivity vip, int index) throws Exception {
        RecyclerView plans = vip.findViewById(R.id.vip_rv);
        // The list must hold the four plans from the server before any tap.
        TestUtil.until(() -> plans.getAdapter().getItemCount() == 4);
        // A RecyclerView makes no children until measured and laid out; a 4000 by 1000 box fits
        // all four, so getChildAt(index) exists.
        plans.measure(4000, 1000);
        plans.layout(0, 0, 4000, 1000);
        plans.getChildAt(index).findViewById(R.id.content_fl).performClick();
        // Laid out again so the new selection is bound into the children the caller inspects.
        plans.measure(4000, 1000);
        plans.layout(0, 0, 4000, 1000);
        return plans;
    }

    private static void pay(VipActivity vip, int channel) throws Exception {
        // Opens the pay dialog, picks the channel row and confirms; results arrive later, so
        // callers wait on the toast.
        click(vip, R.id.vip_open_tv);
        View dialog = dialog(vip, PayDialog.class);
        dialog.findViewById(channel).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** The view of the showing dialog fragment of that type. */
    static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) throws Exception {
        View[] view = new View[1];
        // Keeps a matching fragment that is added and has a view; polling covers a dialog shown
        // from posted work.
        TestUtil.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** The main screen on its Mine tab (location and photo permissions granted, as a user would). */
    static MainActivity openMine() {
        // Camera and storage are added to the location and phone-state permissions LoginTest
        // grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click idles the looper, so the Mine tab's views are in place when main is returned.
        click(main, R.id.tab_mine);
        return main;
    }

}

/*
 * Robolectric tests of ReportPoliceActivity, the emergency-help screen. Contacts are added from a
 * friend list or by typed number. Sending depends on VIP status, on having contacts and on the SMS
 * permission. A send texts every contact and leaves a notice on the backend. Each test gets a new
 * DetectiveServer in setUp and signs in through TestUtil.login before opening the screen. Sheets
 * are found through the activity's support FragmentManager, so a helper first clicks the view that
 * opens a sheet and then looks it up.
 */
package com.zt.detective;

import static com.zt.detective.TestUtil.toast;
import static com.zt.detective.HomeTest.A;
import static com.zt.detective.HomeTest.B;
import static com.zt.detective.HomeTest.api;
import static com.zt.detective.HomeTest.click;
import static com.zt.detective.HomeTest.data;
import static com.zt.detective.HomeTest.fromHome;
import static com.zt.detective.HomeTest.item;
import static com.zt.detective.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.detective.home.ReportPoliceActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.view.AkeyPoliceBottomChoiceDialog;
import com.zt.detective.view.AkeyPoliceBottomDialog;
import com.zt.detective.view.AkeyPoliceBottomInputDialog;
import com.zt.detective.view.UnLockDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SosTest {
    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A phone whose texts go in two parts (Robolectric has no SMS service to divide them). */
    @Implements(SmsManager.class)
    public static class TwoPartSms extends ShadowSmsManager {
        /**
         * Splits at half the length and rounds the first part down, so a 7-character text gives
         * parts of 3 and 4 characters. The send test expects the last single text sent to equal
         * the second half, which holds only if each part goes out as its own text.
         */
        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            int half = text.length() / 2;
            return new ArrayList<>(Arrays.asList(text.substring(0, half), text.substring(half)));
        }
    }

    /**
     * Taps tv_add to open the add sheet, picks its type-a-number entry, and returns the input
     * dialog that entry shows; callers then fill it with type.
     */
    private static AkeyPoliceBottomInputDialog numberDialog(ReportPoliceActivity sos) {
        FragmentManager fm = sos.getSupportFragmentManager();
        click(sos.findViewById(R.id.tv_add));
        click(shown(fm, AkeyPoliceBottomDialog.class).getDialog().findViewById(R.id.tv_input_phone));
        return shown(fm, AkeyPoliceBottomInputDialog.class);
    }

    /**
     * Puts number in the phone field and taps confirm; the outcome is a new contact row or a
     * toast, which callers wait for or read.
     */
    private static void type(AkeyPoliceBottomInputDialog input, String number) {
        ((EditText) input.getDialog().findViewById(R.id.et_phone)).setText(number);
        click(input.getDialog().findViewById(R.id.tv_sure));
    }

    @Test
    @Config(shadows = TwoPartSms.class)
    public void contactsFromAFriendOrANumberGetEveryPartOfTheSosText() throws Exception {
        // makeVip only counts from the next sign-in, so the login comes after it.
        HomeTest.befriend(server, A, B);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        ReportPoliceActivity sos = fromHome(ReportPoliceActivity.class, R.id.iv_help);
        RecyclerView contacts = sos.findViewById(R.id.rclv_contacts);
        FragmentManager fm = sos.getSupportFragmentManager();

        // The friend choice sheet is filled from a request, so the test waits for it before
        // tapping its first entry, which must become contact B.
        click(sos.findViewById(R.id.tv_add));
        click(shown(fm, AkeyPoliceBottomDialog.class).getDialog().findViewById(R.id.tv_choice));
        TestUtil.until(() -> shown(fm, AkeyPoliceBottomChoiceDialog.class) != null);
        click(item(shown(fm, AkeyPoliceBottomChoiceDialog.class).getDialog().findViewById(R.id.recycler_view), 0));
        TestUtil.until(() -> data(contacts).size() == 1);
        assertEquals(B, ((TextView) item(contacts, 0).findViewById(R.id.tv_date)).getText().toString());

        // The typed number is added as row 1 and then deleted with iv_del, so the later text goes
        // to B alone.
        type(numberDialog(sos), "13900000001");
        TestUtil.until(() -> data(contacts).size() == 2);
        click(item(contacts, 1).findViewById(R.id.iv_del));
        TestUtil.until(() -> data(contacts).size() == 1);

        // The first send asks for the SMS permission; answering with a denial drives the refusal
        // path before the grant below.
        click(sos.findViewById(R.id.iv_send));
        ShadowActivity.PermissionsRequest asked = shadowOf(sos).getLastRequestedPermission();
        sos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中开启短信权限", toast()); // denied for good: told, not asked again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // The default SmsManager was made before this test's shadow: make it anew under TwoPartSms.
        ReflectionHelpers.setStaticField(SmsManager.class, "DEFAULT_INSTANCE", SmsManager.getSmsManagerForSubscriptionId(1));
        // With the permission granted and the SmsManager rebuilt, this send must text B, and the
        // expected message embeds A after the plus sign.
        click(sos.findViewById(R.id.iv_send));
        String text = "【侦探】您好！您的朋友+" + A + "向您发起了紧急求助，请打开APP查看详情，并尽快与您的朋友进行联系。";
        ShadowSmsManager.TextSmsParams last = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(B, last.getDestinationAddress());
        assertEquals(text.substring(text.length() / 2), last.getText());

        // B signs in to check the backend side: exactly one notice, of type sos.
        TestUtil.login(server, B);
        TestUtil.until(() -> api("notice").getAsJsonArray("list").size() == 1);
        assertEquals("sos", api("notice").getAsJsonArray("list").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void sendNeedsVipAndContactsAndTheNumberIsChecked() throws Exception {
        // Without VIP, a send only shows the unlock dialog.
        TestUtil.login(server, A);
        ReportPoliceActivity sos = Robolectric.buildActivity(ReportPoliceActivity.class).setup().get();
        click(sos.findViewById(R.id.iv_send));
        assertNotNull(shown(sos.getSupportFragmentManager(), UnLockDialog.class));

        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        // The add sheet is opened and then the activity is recreated, so the sheet used below is
        // the one the fragment manager restored.
        ActivityController<ReportPoliceActivity> turned = Robolectric.buildActivity(ReportPoliceActivity.class).setup();
        click(turned.get().findViewById(R.id.tv_add));
        turned.recreate(); // the sheet was showing when the phone turned
        sos = turned.get();
        HomeTest.idle();
        click(sos.findViewById(R.id.iv_send));
        assertEquals("暂无紧急联系人", toast());
        // Each row holds an input and the toast it must produce: an empty field, a seven-digit
        // number and the user's own number A.
        String[][] cases = {{"", "请填写手机号"}, {"1380000", "请填写正确手机号"}, {A, "不能添加自己手机号"}};
        click(shown(sos.getSupportFragmentManager(), AkeyPoliceBottomDialog.class).getDialog().findViewById(R.id.tv_input_phone));
        AkeyPoliceBottomInputDialog input = shown(sos.getSupportFragmentManager(), AkeyPoliceBottomInputDialog.class);
        // One input dialog serves every case, so each refusal must leave it showing.
        for (String[] c : cases) {
            type(input, c[0]);
            assertEquals(c[1], toast());
        }
    }
}

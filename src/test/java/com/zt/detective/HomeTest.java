/*
 * Tests Home, the first screen of MainActivity, against a local DetectiveServer, and holds static
 * helpers that FriendsTest reuses. api() posts straight to the server with the signed-in token,
 * letting a test act as another user's phone between logins, and befriend chains such calls into a
 * complete invite and acceptance. The view helpers idle the main looper after each step, lay lists
 * out at a fixed 1080 by 1920 so rows are bound, and consume the next started intent, so checks
 * see the effect of finished work. Results that depend on network replies are polled with
 * TestUtil.until.
 */
package com.zt.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.home.LocalAreaTipActivity;
import com.zt.detective.home.MessageCenterActivity;
import com.zt.detective.home.ReportPoliceActivity;
import com.zt.detective.home.adapter.HomeCareListAdapter;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.me.VipActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.utils.Utils;
import com.zt.detective.view.CustomRefreshView;
import com.zt.detective.view.HomeBottomDialog;
import com.zt.detective.view.ModifyRemarkInputDialog;
import com.zt.detective.view.PermissionDialog;
import com.zt.detective.view.RelieveFriendDialog;
import com.zt.detective.view.UnLockDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String A = "13800000001", B = "13800000002";
    private DetectiveServer server;
    /**
     * Set by openHome; home(), adapter() and row() read it, so openHome must come first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Calls the stand-in API as the signed-in user (what another user's phone would do); returns data. */
    static JsonObject api(String path, String... kv) throws Exception {
        // kv holds keys and values in turn; only values are URL-encoded, and an odd count throws
        // at kv[i + 1].
        StringBuilder q = new StringBuilder("token=" + LoginInfoHelper.getToken());
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Host, port 8089 and /api/v1/ must match the server; the parameters ride in the query
        // although the method is POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/v1/" + path + ".json?" + q).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any reply whose code is not 1 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }

    /** a invites b, b accepts (b is left signed in); b's phone has sent one position with an address. */
    static void befriend(DetectiveServer server, String a, String b) throws Exception {
        TestUtil.login(server, b);
        TestUtil.login(server, a);
        api("follow/invite", "mobile", b);
        TestUtil.login(server, b);
        // B's first message is taken as A's invite, which holds while B had no message before.
        String id = api("message").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        api("follow/accept", "message_id", id, "do_status", "accept");
        // Sent while B is signed in, so the position and address are B's.
        api("location/up", "lat", "31.2304", "lng", "121.4737", "address", "上海市黄浦区人民广场");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of this class that fm shows, or null. */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        // Idling first commits pending fragment transactions; any fragment of the type matches,
        // not only dialogs, and the first one found is returned.
        idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** The next screen started from activity, checked by class. */
    static Intent started(Activity activity, Class<?> screen) {
        // Robolectric removes the intent it hands back, so each start can be checked only once and
        // a second call for it fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The list's data, after laying it out (which shows its rows and the load-more footer). */
    static List<?> data(RecyclerView list) {
        // Exact measure and layout make RecyclerView bind the rows that fit; without them
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The item view at this adapter position. */
    static View item(RecyclerView list, int position) {
        data(list);
        // A position outside the laid-out 1920-pixel height has no holder, and reading itemView
        // then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens Home as the signed-in user, taps the view (in the first friend's row for tv_area_tip), and starts the screen it opens. */
    static <T extends Activity> T fromHome(Class<T> screen, int id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rclv_list);
        // The area-tip button sits in a friend row, so the test waits for data and taps adapter
        // position 1, since position 0 is the header.
        if (id == R.id.tv_area_tip) {
            TestUtil.until(() -> data(list).size() > 0);
            click(item(list, 1).findViewById(id));
        } else {
            click(main.findViewById(id));
        }
        // Built from the started intent so the extras it carries, such as uid, reach the screen.
        return Robolectric.buildActivity(screen, started(main, screen)).setup().get();
    }

    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private Fragment home() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private HomeCareListAdapter adapter() {
        return (HomeCareListAdapter) ((RecyclerView) main.findViewById(R.id.rclv_list)).getAdapter();
    }

    /** The view of friend row i (after the header). */
    private View row(int i) {
        // Position 0 is the header, so friend i is at i + 1.
        return item(main.findViewById(R.id.rclv_list), i + 1);
    }

    private void pullToRefresh() {
        ((CustomRefreshView) main.findViewById(R.id.refresh)).autoRefresh();
    }

    @Test
    public void openingHomeAsksLocationThenFillsHeaderFriendsAndBadge() throws Exception {
        befriend(server, A, B);
        server.addNotice(A, "activity", "活动", "新活动");
        TestUtil.login(server, A); // B's acceptance and the notice wait unread
        openHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is answered as denied, with one result per request entry.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // A denial must show PermissionDialog in Home's child fragments.
        assertNotNull(shown(home().getChildFragmentManager(), PermissionDialog.class));

        TestUtil.until(() -> adapter().getData().size() == 1);
        TextView badge = main.findViewById(R.id.tv_msg_num);
        TestUtil.until(() -> badge.getVisibility() == View.VISIBLE);
        // Two unread items: B's acceptance and the notice added above.
        assertEquals("2", badge.getText().toString());
        assertEquals(B, ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        // Without VIP the row shows a fixed placeholder instead of B's address.
        assertEquals("等待解锁", ((TextView) row(0).findViewById(R.id.tv_content)).getText().toString());

        // The user grants location in the settings, becomes VIP, and pulls to refresh.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市朝阳区望京街10号");
        // The geocoder answers this one address for any position, so the shown address can be
        // checked exactly.
        shadowOf(AMapLocationClient.geocoder(main)).setFromLocation(Collections.singletonList(address));
        LocationManager lm = main.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        pullToRefresh();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.47);
        fix.setTime(System.currentTimeMillis());
        // The GPS location at 39.99, 116.47 is stamped with the current time. The header must then
        // show the geocoded address and that time as yyyy-MM-dd HH:mm:ss, and
        // BaseApplication.latlng must hold its latitude.
        shadowOf(lm).simulateLocation(fix);
        TextView where = main.findViewById(R.id.tv_content);
        TestUtil.until(() -> "北京市朝阳区望京街10号".equals(where.getText().toString()));
        assertEquals(Utils.formatUTC(fix.getTime(), "yyyy-MM-dd HH:mm:ss"), ((TextView) main.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(39.99, BaseApplication.latlng.getLatitude(), 1e-6);
        // Now VIP, A sees in B's row the address B uploaded in befriend.
        TestUtil.until(() -> "上海市黄浦区人民广场".equals(((TextView) row(0).findViewById(R.id.tv_content)).getText().toString()));
        click(shown(home().getChildFragmentManager(), PermissionDialog.class).getDialog().findViewById(R.id.iv_dismiss));
        assertTrue(main.isFinishing()); // closing the location prompt closes the app
    }

    @Test
    public void loggedOutEveryHomeActionOpensLogin() throws Exception {
        openHome();
        // Logged out, each of help, add and messages opens the login screen, as does the header
        // around the photo.
        for (int id : new int[]{R.id.iv_help, R.id.tv_add, R.id.layout_message}) {
            click(main.findViewById(id));
            started(main, LogingActivity.class);
        }
        // The photo's parent is the tappable header area.
        click((View) main.findViewById(R.id.iv_photo).getParent());
        started(main, LogingActivity.class);
    }

    @Test
    public void withoutVipFriendActionsOfferTheUnlock() throws Exception {
        befriend(server, A, B);
        TestUtil.login(server, A);
        openHome();
        TestUtil.until(() -> adapter().getData().size() == 1);
        click((View) main.findViewById(R.id.iv_photo).getParent());
        Intent own = started(main, TrackActivity.class);
        // Tapping one's own header opens one's own track even without VIP.
        assertEquals(LoginInfoHelper.getUserInfoBean().getUid(), own.getStringExtra("uid"));

        // The row, its settings and area-tip buttons, and help each show UnLockDialog, whose
        // unlock button opens VipActivity.
        for (View v : new View[]{row(0), row(0).findViewById(R.id.tv_setting), row(0).findViewById(R.id.tv_area_tip), main.findViewById(R.id.iv_help)}) {
            click(v);
            UnLockDialog unlock = shown(home().getChildFragmentManager(), UnLockDialog.class);
            assertNotNull(unlock);
            click(unlock.getDialog().findViewById(R.id.tv_unlock));
            started(main, VipActivity.class);
        }
    }

    @Test
    public void vipOpensFriendScreens() throws Exception {
        befriend(server, A, B);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        openHome();
        TestUtil.until(() -> adapter().getData().size() == 1);
        String uidB = String.valueOf(server.user(B).uid);
        // With VIP, the row and its area-tip button open B's screens by uid, and help, add and
        // messages open their screens.
        click(row(0));
        assertEquals(uidB, started(main, TrackActivity.class).getStringExtra("uid"));
        click(row(0).findViewById(R.id.tv_area_tip));
        assertEquals(uidB, started(main, LocalAreaTipActivity.class).getStringExtra("uid"));
        click(main.findViewById(R.id.iv_help));
        started(main, ReportPoliceActivity.class);
        click(main.findViewById(R.id.tv_add));
        started(main, AddCareFriendActivity.class);
        click(main.findViewById(R.id.layout_message));
        started(main, MessageCenterActivity.class);
    }

    @Test
    public void friendSettingsRenameRemindAndRemove() throws Exception {
        befriend(server, A, B);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        openHome();
        TestUtil.until(() -> adapter().getData().size() == 1);
        FragmentManager fm = home().getChildFragmentManager();

        click(row(0).findViewById(R.id.tv_setting));
        // Settings opens HomeBottomDialog; its rename entry opens ModifyRemarkInputDialog, and
        // confirming saves the remark, which is then shown as the row's name.
        click(shown(fm, HomeBottomDialog.class).getDialog().findViewById(R.id.tv_modify_name));
        ModifyRemarkInputDialog rename = shown(fm, ModifyRemarkInputDialog.class);
        ((EditText) rename.getDialog().findViewById(R.id.et_remark)).setText("妈妈");
        click(rename.getDialog().findViewById(R.id.tv_sure));
        TestUtil.until(() -> "妈妈".equals(adapter().getData().get(0).remark_name));
        assertEquals("妈妈", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());

        click(row(0).findViewById(R.id.tv_setting));
        click(shown(fm, HomeBottomDialog.class).getDialog().findViewById(R.id.tv_arrive));
        // The reminder entry opens SettingLocalRemindActivity with B's follow as the mode extra.
        FollowInfo mode = (FollowInfo) started(main, SettingLocalRemindActivity.class).getSerializableExtra("mode");
        assertEquals(server.user(B).uid, mode.accept_uid);

        click(row(0).findViewById(R.id.tv_setting));
        click(shown(fm, HomeBottomDialog.class).getDialog().findViewById(R.id.tv_relieve));
        // Confirming the removal in RelieveFriendDialog empties the list.
        click(shown(fm, RelieveFriendDialog.class).getDialog().findViewById(R.id.tv_delete));
        TestUtil.until(() -> adapter().getData().isEmpty());
    }

    @Test
    public void pushMarksTheFriendsRowAndRefreshesTheBadge() throws Exception {
        befriend(server, A, B);
        TestUtil.login(server, A);
        openHome();
        TestUtil.until(() -> adapter().getData().size() == 1);
        // The follow id of B's row, which the push below names.
        int followId = adapter().getData().get(0).id;
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_message_tip).getVisibility());
        // A broadcast with action MyJPushMessageReceiver and this follow id as its location extra
        // marks B's row with the message tip.
        main.sendBroadcast(new Intent("MyJPushMessageReceiver").putExtra("location", String.valueOf(followId)));
        idle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_message_tip).getVisibility());

        TextView badge = main.findViewById(R.id.tv_msg_num);
        TestUtil.until(() -> "1".equals(badge.getText().toString())); // B's acceptance
        server.addNotice(A, "activity", "活动", "新活动");
        // The location value "invite" makes the badge update: B's acceptance plus the new notice
        // gives 2.
        main.sendBroadcast(new Intent("MyJPushMessageReceiver").putExtra("location", "invite"));
        TestUtil.until(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
    }
}

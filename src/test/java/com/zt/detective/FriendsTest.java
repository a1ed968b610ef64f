/*
 * Tests adding a friend by number or from the contacts, the message center's friend and system
 * messages, and a friend's arrive and leave records, all against a local DetectiveServer. It
 * reuses HomeTest's helpers for API calls, clicks, lists and shown fragments. Each test starts a
 * fresh server; TestUtil.login chooses who is signed in and api() acts as that user, so the order
 * of logins decides who each seeded invite, acceptance or push comes from. Popup texts are read
 * from the application's latest PopupWindow and polled, since they follow network replies.
 */
package com.zt.detective;

import static com.zt.detective.HomeTest.A;
import static com.zt.detective.HomeTest.B;
import static com.zt.detective.HomeTest.api;
import static com.zt.detective.HomeTest.click;
import static com.zt.detective.HomeTest.data;
import static com.zt.detective.HomeTest.fromHome;
import static com.zt.detective.HomeTest.item;
import static com.zt.detective.HomeTest.shown;
import static com.zt.detective.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.FriendMessageInfo;
import com.zt.detecitve.base.pojo.SystemNoticeBean;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.home.LocalAreaTipActivity;
import com.zt.detective.home.MessageCenterActivity;
import com.zt.detective.home.fragments.FriendsMessageFragment;
import com.zt.detective.home.fragments.SystemMessageFragment;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.view.CustomRefreshView;
import com.zt.detective.view.MessageTipDialog;
import com.zt.detective.view.UnLockDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * A third user, used as an invite target and as a second inviter.
     */
    static final String C = "13800000003";
    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns an empty string until a popup exists, so a polling wait on the text keeps waiting
     * instead of failing.
     */
    private static String popupText(int id) {
        PopupWindow p = popup();
        return p == null ? "" : ((TextView) p.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void typingANumberInvitesItAndThePopupTellsWhatFollows() throws Exception {
        // Before typing, A and B are friends, C is registered but no friend, and A is a signed-in
        // VIP.
        HomeTest.befriend(server, A, B);
        TestUtil.login(server, C);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        AddCareFriendActivity add = fromHome(AddCareFriendActivity.class, R.id.tv_add);
        EditText phone = add.findViewById(R.id.et_phone);
        // Each row holds the typed number, the number label the popup must show and its action
        // label. The rows are A's own number, an unregistered number whose label gains a suffix,
        // C, who gets an invite, and B, already a friend.
        String[][] cases = {{A, A, "本机号"}, {"13800000009", "13800000009 (尚未注册)", "微信邀请"}, {C, C, "已发送"}, {B, B, "立即查看"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            TestUtil.until(() -> popupText(R.id.tv_add).equals(c[2]));
            assertEquals(c[1], popupText(R.id.tv_phone));
            phone.setText("");
        }
        phone.setText(B);
        TestUtil.until(() -> popupText(R.id.tv_add).equals("立即查看") && popup().isShowing());
        // For the friend, the popup's action opens TrackActivity with B's uid.
        click(popup().getContentView().findViewById(R.id.tv_add));
        assertEquals(String.valueOf(server.user(B).uid), started(add, TrackActivity.class).getStringExtra("uid"));

        TestUtil.login(server, C);
        // C has exactly one message afterwards, so typing C's number sent one invite.
        assertEquals(1, api("message").getAsJsonArray("list").size());
    }

    @Test
    public void withoutVipTypingSendsNoInviteAndThePopupOffersTheUnlock() throws Exception {
        TestUtil.login(server, B);
        TestUtil.login(server, A);
        AddCareFriendActivity add = Robolectric.buildActivity(AddCareFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_phone)).setText(B);
        HomeTest.idle();
        // Without VIP the popup offers the add action instead of sending, and tapping it opens
        // UnLockDialog; B's empty message list confirms nothing was sent.
        assertEquals("立即添加", popupText(R.id.tv_add));
        click(popup().getContentView().findViewById(R.id.tv_add));
        assertNotNull(shown(add.getSupportFragmentManager(), UnLockDialog.class));
        TestUtil.login(server, B);
        assertEquals(0, api("message").getAsJsonArray("list").size());
    }

    /** The phone's contacts: one contact (id 7) with a formatted number. */
    public static class Contacts extends ContentProvider {
        /**
         * Phone-table queries return one row of formatted number and name, with the number filled
         * only when the first selection argument is "7". Any other URI yields one row whose _ID is
         * the URI's last path segment, which is how the picked contact's id is resolved. The phone
         * query must pass a two-column projection and at least one selection argument.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(projection);
                phones.addRow(new Object[]{"7".equals(args[0]) ? "+86 138-0000-0002" : "", "小明"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{uri.getLastPathSegment()});
            return contact;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedContactFillsTheNumberAndInvitesItDenialOpensSettings() throws Exception {
        TestUtil.login(server, B);
        TestUtil.login(server, A);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        // Registered under the contacts authority so the app's contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddCareFriendActivity add = Robolectric.buildActivity(AddCareFriendActivity.class).setup().get();
        click(add.findViewById(R.id.tv_contract));
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        // Denying read access must send the user to this app's details settings.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(add).getNextStartedActivity().getAction());

        // Once access is granted, the same tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(add.findViewById(R.id.tv_contract));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked contact is .../7, so the app reads "+86 138-0000-0002" and must reduce it to
        // B's eleven digits 13800000002, which then gets an invite and is checked in the field.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        TestUtil.until(() -> popupText(R.id.tv_add).equals("已发送"));
        assertEquals(B, ((EditText) add.findViewById(R.id.et_phone)).getText().toString());
    }

    /**
     * Waits until a fragment of this type is attached and has its view, which is null before the
     * fragment is created, then returns it.
     */
    private static <T extends Fragment> T page(MessageCenterActivity center, Class<T> type) throws Exception {
        TestUtil.until(() -> shown(center.getSupportFragmentManager(), type) != null && shown(center.getSupportFragmentManager(), type).getView() != null);
        return shown(center.getSupportFragmentManager(), type);
    }

    @Test
    public void acceptingInTheMessageCenterLetsTheInviterSeeTheFriend() throws Exception {
        TestUtil.login(server, B);
        TestUtil.login(server, A);
        api("follow/invite", "mobile", B);
        TestUtil.login(server, B);
        // doStatus 1 leaves this notice open; accepting it below moves it to 2.
        server.addNotice(B, "activity", "会员活动", "领取7天会员").doStatus = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.until(() -> MyApplication.getCtx().getUnReadNum() == 2); // the invite and the notice wait unread
        click(main.findViewById(R.id.layout_message));
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, started(main, MessageCenterActivity.class)).setup().get();
        // Opening the message center sets the unread count back to zero.
        assertEquals(0, MyApplication.getCtx().getUnReadNum());

        RecyclerView friends = page(center, FriendsMessageFragment.class).getView().findViewById(R.id.recycler_view);
        TestUtil.until(() -> data(friends).size() == 1);
        click(item(friends, 0).findViewById(R.id.tv_accept));
        // Accepting asks for confirmation in a MessageTipDialog on the page's child manager; after
        // it the row's do_status is 2 and its button row is hidden.
        MessageTipDialog tip = shown(page(center, FriendsMessageFragment.class).getChildFragmentManager(), MessageTipDialog.class);
        click(tip.getDialog().findViewById(R.id.tv_sure));
        TestUtil.until(() -> ((FriendMessageInfo) data(friends).get(0)).do_status == 2);
        assertEquals(View.GONE, item(friends, 0).findViewById(R.id.layout_tv).getVisibility());

        ((TabLayout) center.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView notices = page(center, SystemMessageFragment.class).getView().findViewById(R.id.recycler_view);
        TestUtil.until(() -> data(notices).size() == 1);
        assertEquals("会员活动", ((TextView) item(notices, 0).findViewById(R.id.tv_name)).getText().toString());
        click(item(notices, 0).findViewById(R.id.tv_accept));
        TestUtil.until(() -> "2".equals(((SystemNoticeBean) data(notices).get(0)).do_status));
        DetectiveServer.Msg expired = server.addNotice(B, "activity", "会员活动", "已过期");
        expired.opValue = "receive";
        expired.doStatus = 1;
        // expireAt 1000 lies long past, so after the refresh this newest row, at position 0, shows
        // a disabled accept control.
        expired.expireAt = 1000;
        CustomRefreshView refresh = page(center, SystemMessageFragment.class).getView().findViewById(R.id.refresh);
        refresh.autoRefresh();
        TestUtil.until(() -> data(notices).size() == 2 && !item(notices, 0).findViewById(R.id.tv_accept).isEnabled());
        // One more open notice takes position 0, and its accept label must be the normal one.
        server.addNotice(B, "activity", "会员活动", "新活动").doStatus = 1;
        refresh.autoRefresh();
        TestUtil.until(() -> data(notices).size() == 3);
        assertEquals("同意", ((TextView) item(notices, 0).findViewById(R.id.tv_accept)).getText().toString()); // not the expired row's

        click(center.findViewById(R.id.iv_del));
        // The delete icon hides the message center's message layout.
        assertEquals(View.GONE, center.findViewById(R.id.layout_message).getVisibility());

        // Back as A, Home lists B as A's only friend once B has accepted.
        TestUtil.login(server, A);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rclv_list);
        TestUtil.until(() -> data(home).size() == 1);
        assertEquals(B, ((FollowInfo) data(home).get(0)).mobile);
    }

    /** The answer to the page past the end has come (a refresh before it would race it). */
    private static boolean pagingEnded(RecyclerView list) {
        View end = list.findViewById(R.id.load_more_end);
        return end != null && end.getVisibility() == View.VISIBLE;
    }

    @Test
    public void friendMessagesPageRefreshAndRefuse() throws Exception {
        TestUtil.login(server, B);
        for (String inviter : new String[]{A, C}) {
            TestUtil.login(server, inviter);
            api("follow/invite", "mobile", B);
        }
        TestUtil.login(server, B);
        // With one item per page, two invites need a load-more, and a further page ends the
        // paging.
        server.pageSize = 1;
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView friends = page(center, FriendsMessageFragment.class).getView().findViewById(R.id.recycler_view);
        TestUtil.until(() -> data(friends).size() == 2 && pagingEnded(friends));
        // The old list object is kept so the wait below can tell the refreshed data apart by
        // identity, since the size stays two.
        List<?> before = data(friends);
        ((CustomRefreshView) page(center, FriendsMessageFragment.class).getView().findViewById(R.id.refresh)).autoRefresh();
        item(friends, 1);
        TestUtil.until(() -> data(friends) != before && data(friends).size() == 2 && pagingEnded(friends));

        // Position 0 holds C's invite, the later one; after refusing, do_status is 3 and C's
        // follow list is empty.
        click(item(friends, 0).findViewById(R.id.tv_refuse));
        TestUtil.until(() -> ((FriendMessageInfo) data(friends).get(0)).do_status == 3);
        TestUtil.login(server, C);
        assertEquals(0, api("follow/list").getAsJsonArray("list").size());
    }

    @Test
    public void aFriendsArriveLeaveRecordsPageAndOpenTrackOrReminders() throws Exception {
        HomeTest.befriend(server, A, B);
        String uidB = String.valueOf(server.user(B).uid);
        TestUtil.makeVip(server, A);
        TestUtil.login(server, A);
        // A adds a place to watch for B with a range of 200; its id is read back so B's pushes can
        // name it.
        api("follow/addlocation", "follow_uid", uidB, "address_name", "学校", "address", "上海市黄浦区1号",
                "lat", "31.23", "lng", "121.47", "range", "200");
        String place = api("follow/listlocation", "follow_uid", uidB).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        TestUtil.login(server, B);
        // Signed in as B, two records are pushed for that place, each with content made of B's
        // number, the title and the place name.
        for (String what : new String[]{"到达", "离开"}) {
            api("location/push", "location_id", place, "title", what, "content", B + what + "学校");
        }
        TestUtil.login(server, A);
        // With one record per page, the list must page to show both.
        server.pageSize = 1;

        LocalAreaTipActivity tip = fromHome(LocalAreaTipActivity.class, R.id.tv_area_tip);
        RecyclerView list = tip.findViewById(R.id.recycler_view);
        TestUtil.until(() -> data(list).size() == 2);
        // The earlier push is at position 1 and the later one at 0.
        assertEquals(B + "到达学校", ((TextView) item(list, 1).findViewById(R.id.tv_content)).getText().toString());
        click(item(list, 0).findViewById(R.id.content_ll));
        // Tapping a record opens TrackActivity for B, and the menu opens the reminder settings for
        // B's follow.
        assertEquals(uidB, started(tip, TrackActivity.class).getStringExtra("uid"));
        click(tip.findViewById(R.id.base_menu_tv));
        FollowInfo mode = (FollowInfo) started(tip, SettingLocalRemindActivity.class).getSerializableExtra("mode");
        assertEquals(server.user(B).uid, mode.accept_uid);
    }
}

/*
 * Robolectric tests for the place-reminder screens: the remind list, the add and edit place
 * screens and the map picker. Each test drives them with clicks against a local backend started
 * for that test. setUp befriends two users, logs in as the first and feeds MapTest a location fix
 * plus three geocoder results; the picker tests rely on those results by position 0, 1 and 2. next
 * chains screens by building whatever activity a click started, row waits until a list has bound a
 * row, and places reads the friend's stored places back from the backend so a test can check what
 * the screens posted.
 */
package com.zt.detective;

import static com.zt.detective.TrackTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detective.map.AddAddressActivity;
import com.zt.detective.map.presenter.AddAddressPresenter;
import com.zt.detective.mine.AddPlaceActivity;
import com.zt.detective.mine.EditPlaceActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;
import com.zt.detective.server.DetectiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * A is the signed-in user; B is the friend whose places are listed, added, edited and deleted.
     */
    private static final String A = "13800000001", B = "13800000002";
    private DetectiveServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        TrackTest.befriend(server, A, B);
        TestUtil.login(server, A);
        // the geocoder's places: the fix is at the first; all lie within the search bound
        MapTest.fix(31.2304, 121.4737, MapTest.address("人民广场", 31.2304, 121.4737),
                MapTest.address("南京路步行街", 31.2350, 121.4760), MapTest.address("外滩", 31.2400, 121.4900));
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp gets a fresh backend with no places.
        server.stop();
    }

    /**
     * Returns data.list from the backend's location list for B; tests poll it with TestUtil.until
     * because the screens post their changes asynchronously.
     */
    private JsonArray places() throws Exception {
        return api("follow/listlocation", "follow_uid", "" + server.user(B).uid).getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * Seeds a place for B through the API rather than the screens, at 31.2/121.4 with range 300;
     * editPlaceSavesANewNameAndPlace expects that 300 to survive an edit.
     */
    private void addPlace(String name) throws Exception {
        api("follow/addlocation", "follow_uid", "" + server.user(B).uid, "address_name", name, "address", "上海",
                "lat", "31.2", "lng", "121.4", "range", "300");
    }

    /**
     * Runs all work queued on the main looper, so posted click handlers, dialogs and fragment
     * transactions finish before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, View view) {
        view.performClick();
        idle();
        // Pops the intent the click recorded; if the click started nothing this is null and
        // getComponent below fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The screen is built from the intent's component class and with that same intent, so
            // extras such as follow_uid reach it; setup drives it through create to resume.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static View row(Activity activity, int list, int position) throws Exception {
        // Searches from the decor view so any list in the activity's window is found.
        return row(activity.getWindow().getDecorView(), list, position);
    }

    /**
     * Taking a root view lets the same lookup work inside a PopupWindow's content view, which is
     * outside the activity's hierarchy.
     */
    private static View row(View root, int list, int position) throws Exception {
        RecyclerView rv = root.findViewById(list);
        // Polled because adapter data arrives from the backend later. Each attempt scrolls first,
        // because only on-screen positions get a view holder. It also requires more than position
        // items: position 2 needs at least 3 items and a bound holder.
        TestUtil.until(() -> {
            rv.scrollToPosition(position);
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > position && rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From a place screen, opens AddAddressActivity and picks the nearby place at position. */
    private static void pick(Activity placeScreen, int position) throws Exception {
        // The picker is opened from the place screen's add_place_ll row, so it gets that screen's
        // intent.
        AddAddressActivity map = next(placeScreen, placeScreen.findViewById(R.id.add_place_ll));
        row(map, R.id.recycler_view, position).performClick();
        idle();
        // Picking a row must close the picker and hand the choice back to the place screen.
        assertTrue(map.isFinishing());
    }

    @Test
    public void remindListPicksTheFriendFlipsAPlaceAndOpensEditAndAdd() throws Exception {
        addPlace("家");
        TestUtil.makeVip(server, A);
        // The second login refreshes the session after makeVip has changed the account on the
        // backend.
        TestUtil.login(server, A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // Drops intents started while the main screen was built, so next reads the one started by
        // the remind row.
        shadowOf(main).clearNextStartedActivities();
        SettingLocalRemindActivity remind = next(main, main.findViewById(R.id.mine_likai_rl));

        // Adding before any friend is chosen only raises this toast.
        remind.findViewById(R.id.tv_add_address).performClick();
        idle();
        assertEquals("请先选择好友，再添加地点", TestUtil.toast());
        // layout_pop opens a popup list of friends; row 0 there is B, the only friend.
        remind.findViewById(R.id.layout_pop).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(popup.getContentView(), R.id.recycler_view_texts, 0).performClick();
        View home = row(remind, R.id.recycler_view, 0);
        assertEquals(B, text(remind, R.id.tv_nikename));
        assertEquals("家", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());

        // Flipping the switch turns the place off on the backend; polled until its status is 0.
        home.findViewById(R.id.iv_swich).performClick();
        TestUtil.until(() -> places().get(0).getAsJsonObject().get("status").getAsInt() == 0);
        // Tapping the row itself opens the edit screen, prefilled with the place's name.
        EditPlaceActivity edit = next(remind, row(remind, R.id.recycler_view, 0));
        assertEquals("家", text(edit, R.id.tv_search));
        // With B chosen, the add button now starts the add screen carrying B's uid as follow_uid.
        AddPlaceActivity add = next(remind, remind.findViewById(R.id.tv_add_address));
        assertEquals(server.user(B).uid, add.getIntent().getIntExtra("follow_uid", 0));
    }

    @Test
    public void addAddressListsNearbyAndKeywordPlacesAndPostsThePickWithItsRange() throws Exception {
        // Built directly with follow_uid, skipping the remind list.
        AddPlaceActivity add = Robolectric.buildActivity(AddPlaceActivity.class, new Intent().putExtra("follow_uid", server.user(B).uid)).setup().get();
        AddAddressActivity map = next(add, add.findViewById(R.id.add_place_ll));
        // Row 2 is the third geocoder result from setUp, while the header shows the fix's address.
        View far = row(map, R.id.recycler_view, 2);
        assertEquals("人民广场", text(map, R.id.tv_address));
        assertEquals("外滩", ((TextView) far.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) map.findViewById(R.id.et_search)).setText("外滩");
        map.findViewById(R.id.tv_search).performClick();
        // The keyword search answers in a popup, which appears only after the search completes.
        TestUtil.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(popup.getContentView(), R.id.recycler_view_texts, 2).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals("外滩", text(map, R.id.tv_address));
        // The camera moves to the picked result, whose longitude in setUp's data is 121.4900.
        assertEquals(121.49, ((MapView) map.findViewById(R.id.map_view)).getMap().getCameraPosition().target.longitude, 1e-9);

        ((SeekBar) map.findViewById(R.id.seek_bar)).setProgress(800);
        assertEquals("800米", text(map, R.id.tv_range));
        // Picking row 2 of the nearby list returns 外滩 to the add screen, together with the 800
        // range.
        row(map, R.id.recycler_view, 2).performClick();
        idle();
        assertTrue(map.isFinishing());
        assertEquals("外滩", text(add, R.id.place_tv));
        ((EditText) add.findViewById(R.id.et_search)).setText("公司");
        add.findViewById(R.id.complete_tv).performClick();
        TestUtil.until(() -> places().size() == 1);
        JsonObject place = places().get(0).getAsJsonObject();
        assertEquals(800, place.get("range").getAsInt());
        // Lat comes back as a string: 31.2400 is stored as 31.24.
        assertEquals("31.24", place.get("lat").getAsString());
    }

    @Test
    public void addPlaceNeedsANameThenAddsThePickedPlaceForTheFriend() throws Exception {
        AddPlaceActivity add = Robolectric.buildActivity(AddPlaceActivity.class, new Intent().putExtra("follow_uid", server.user(B).uid)).setup().get();
        // complete_tv becomes enabled only once a place is picked; the name is checked later, on
        // click.
        assertFalse(add.findViewById(R.id.complete_tv).isEnabled()); // no place picked yet
        // Row 1 is the second geocoder result, 南京路步行街.
        pick(add, 1);
        assertTrue(add.findViewById(R.id.complete_tv).isEnabled());
        add.findViewById(R.id.complete_tv).performClick();
        idle();
        // With a place but no name, completing only shows this toast and posts nothing.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_search)).setText("学校");
        add.findViewById(R.id.complete_tv).performClick();
        TestUtil.until(add::isFinishing);
        JsonObject place = places().get(0).getAsJsonObject();
        assertEquals("学校", place.get("address_name").getAsString());
        // The stored address is the full address the geocoder gave for row 1, not just the name
        // shown in the list.
        assertEquals("上海市黄浦区南京路步行街", place.get("address").getAsString());
        // The seek bar was never moved, so the range posted is the screen's default of 500.
        assertEquals(500, place.get("range").getAsInt());
    }

    /**
     * Seeds 家 for B, opens the remind list for B by passing a FollowInfo as the mode extra, then
     * opens the edit screen from row 0.
     */
    private EditPlaceActivity editFromList() throws Exception {
        addPlace("家");
        FollowInfo friend = new FollowInfo();
        // Only accept_uid and mobile are set on the friend passed to the list.
        friend.accept_uid = server.user(B).uid;
        friend.mobile = B;
        SettingLocalRemindActivity remind = Robolectric.buildActivity(SettingLocalRemindActivity.class, new Intent().putExtra("mode", friend)).setup().get();
        return next(remind, row(remind, R.id.recycler_view, 0));
    }

    @Test
    public void editPlaceSavesANewNameAndPlace() throws Exception {
        EditPlaceActivity edit = editFromList();
        ((EditText) edit.findViewById(R.id.tv_search)).setText("老家");
        pick(edit, 1);
        // The place line shows the newly picked result's name.
        assertEquals("南京路步行街", text(edit, R.id.place_tv));
        edit.findViewById(R.id.base_menu_tv).performClick();
        TestUtil.until(edit::isFinishing);
        JsonObject place = places().get(0).getAsJsonObject();
        assertEquals("老家", place.get("address_name").getAsString());
        // The new pick's lat 31.2350 is stored as 31.235.
        assertEquals("31.235", place.get("lat").getAsString());
        // Range stays at the seeded 300 because the edit never changes it.
        assertEquals(300, place.get("range").getAsInt());
    }

    @Test
    public void editPlaceDeletesOnlyWhenConfirmed() throws Exception {
        EditPlaceActivity edit = editFromList();
        // The first pass taps tv_ideal, and the size check at the start of the second pass proves
        // the place survived; the second pass taps tv_delete.
        for (int button : new int[]{R.id.tv_ideal, R.id.tv_delete}) {
            assertEquals(1, places().size());
            edit.findViewById(R.id.complete_tv).performClick();
            idle();
            // The confirmation dialog is taken as the first fragment on the edit screen.
            DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().getFragments().get(0);
            assertEquals("确认删除该地点？", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
            dialog.getDialog().findViewById(button).performClick();
            idle();
        }
        TestUtil.until(edit::isFinishing);
        assertEquals(0, places().size());
    }

    @Test
    public void aFailedFixKeepsTheSearchCentre() {
        AddAddressActivity map = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // A presenter is built by hand and attached so its lp field can be read after a fix.
        AddAddressPresenter presenter = new AddAddressPresenter(map);
        presenter.onAttachedView(map);
        AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
        failed.setErrorCode(12); // no location permission
        presenter.onLocationChanged(failed);
        // The search centre keeps this starting latitude rather than moving to the failed fix.
        assertEquals(39.993743, presenter.lp.getLatitude(), 1e-9);
    }

    @Test
    public void addAddressLeftBeforeTheFirstFixStopsLocating() {
        // Passes if creating and destroying the picker before any fix throws nothing, including in
        // the work that idle runs after destroy.
        Robolectric.buildActivity(AddAddressActivity.class).create().destroy();
        idle();
    }
}

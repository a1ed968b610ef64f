/*
 * Robolectric tests of TrackActivity. It queries a user's past positions for a time window, draws
 * them as a polyline on the AMap map and moves a marker along it. Points are put on the backend as
 * the signed-in user through api and up. query taps the track button and returns the drawn points,
 * and pickWheels sets the date picker dialogs. DetectiveServer.trackPageSize makes the backend
 * answer in small pages, so tests can check that every page is fetched.
 */
package com.zt.detective;

import static com.zt.detective.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.server.DetectiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks for the next test
        server.stop();
    }

    /** Calls the stand-in backend directly as the signed-in user (test set-up only). */
    static JsonObject api(String name, String... kv) throws Exception {
        // The token goes first and each following pair is appended URL-encoded, so
        // api("follow/invite", "mobile", b) posts token=<token>&mobile=<b>; an odd count of kv
        // strings throws on the missing value.
        StringBuilder form = new StringBuilder("token=" + LoginInfoHelper.getToken());
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/v1/" + name + ".json").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner return the whole body as a single token.
        JsonObject reply = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        // Any reply whose code is not 1 fails the test, with the reply text as the message.
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply;
    }

    /** a invites b, b accepts: a follows b. Leaves b signed in. */
    static void befriend(DetectiveServer server, String a, String b) throws Exception {
        // b signs in before a sends the invite by b's number; the first message in b's list is
        // taken as that invite, so b must have no earlier messages.
        TestUtil.login(server, b);
        TestUtil.login(server, a);
        api("follow/invite", "mobile", b);
        TestUtil.login(server, b);
        String id = api("message").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        api("follow/accept", "message_id", id, "do_status", "accept");
    }

    /** Uploads points of the signed-in user, each {lat, lng, minutes ago}. */
    static void up(double[]... points) throws Exception {
        JsonArray list = new JsonArray();
        for (double[] p : points) {
            JsonObject o = new JsonObject();
            o.addProperty("lat", p[0] == 0 ? "0" : String.valueOf(p[0]));
            o.addProperty("lng", p[1] == 0 ? "0" : String.valueOf(p[1]));
            // Minutes ago become milliseconds before now: {31.20, 121.40, 300} is stamped 300 ×
            // 60000 ms, five hours, back, formatted in local time.
            o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (long) (p[2] * 60000))));
            list.add(o);
        }
        // The whole list goes up in one call, as a JSON string in the list field.
        api("location/up", "list", list.toString());
    }

    private static TrackActivity open(Intent intent) {
        return Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
    }

    private static AMap map(TrackActivity track) {
        return ((MapView) track.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Stops waiting at the first line or any toast, so a toast left from earlier ends the wait at
     * once, which is why tests reset ShadowToast before querying. An empty result means no line
     * was drawn.
     */
    private static List<LatLng> query(TrackActivity track) throws Exception {
        track.findViewById(R.id.iv_track).performClick();
        TestUtil.until(() -> !map(track).getPolylines().isEmpty() || ShadowToast.getLatestToast() != null);
        shadowOf(track.getMainLooper()).idle();
        return map(track).getPolylines().isEmpty() ? new ArrayList<>() : map(track).getPolylines().get(0).getPoints();
    }

    /**
     * fieldValues holds pairs of wheel index and value. Each pair calls the wheel's value-change
     * listener directly, because setting a NumberPicker value in code does not fire it. button1
     * then confirms the dialog.
     */
    private static void pickWheels(int... fieldValues) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < fieldValues.length; i += 2) {
            NumberPicker wheel = wheels.get(fieldValues[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), fieldValues[i + 1]);
        }
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks depth-first in layout order, so wheel 0 is the first NumberPicker in the tree. Because
     * a NumberPicker is itself a ViewGroup, the first branch keeps the walk from going inside it.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void ownTrackLoadsAllPagesOfTheWindowAndPlaysThemAndAPickedStartReloads() throws Exception {
        // With pages of two, the three expected points span two pages, so a line of three shows
        // both pages were joined.
        server.trackPageSize = 2;
        TestUtil.login(server, "13800000001");
        // Five points, taken 300, 60, 50, 40 and 20 minutes ago, one of them at 0, 0.
        up(new double[]{31.20, 121.40, 300}, new double[]{31.21, 121.41, 60}, new double[]{0, 0, 50},
                new double[]{31.23, 121.43, 40}, new double[]{31.25, 121.45, 20});
        Intent intent = new Intent().putExtra("uid", LoginInfoHelper.getUserInfoBean().getUid()).putExtra("name", "我自己");
        TrackActivity track = open(intent);

        List<LatLng> line = query(track);
        assertEquals(3, line.size());
        assertEquals(121.41, line.get(0).longitude, 1e-9);
        assertEquals(121.45, line.get(2).longitude, 1e-9);
        // The camera is expected on 121.43, the middle point of the three.
        assertEquals(121.43, map(track).getCameraPosition().target.longitude, 1e-9);
        // One second lets playback place the marker; twenty more must bring it to the last point.
        shadowOf(track.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Marker car = map(track).getMapScreenMarkers().get(0);
        shadowOf(track.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(121.45, car.getPosition().longitude, 1e-9);

        // Picking yesterday as the start must widen the window so that the line grows to four
        // points.
        track.findViewById(R.id.tv_start_date).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH is zero-based and is passed to wheel 1 unchanged.
        pickWheels(0, day.get(Calendar.YEAR), 1, day.get(Calendar.MONTH), 2, day.get(Calendar.DAY_OF_MONTH));
        assertTrue(((TextView) track.findViewById(R.id.tv_start_date)).getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime())));
        assertEquals(4, query(track).size());
    }

    @Test
    public void friendsTrackNeedsTheFollowAndAnEmptyWindowSaysSo() throws Exception {
        // befriend leaves the friend signed in, so these points and the uid read next belong to
        // the friend.
        befriend(server, "13800000001", "13800000002");
        up(new double[]{22.50, 114.05, 30}, new double[]{22.52, 114.07, 10});
        String friend = LoginInfoHelper.getUserInfoBean().getUid();
        TestUtil.login(server, "13800000001");
        // The lat and lng extras must place the friend's marker before any query.
        TrackActivity track = open(new Intent().putExtra("uid", friend).putExtra("name", "B").putExtra("lat", "22.52").putExtra("lng", "114.07"));
        assertEquals(114.07, map(track).getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(2, query(track).size());

        // A third user with no follow is refused and gets no line.
        TestUtil.login(server, "13800000003");
        track = open(new Intent().putExtra("uid", friend));
        assertTrue(query(track).isEmpty());
        // This refusal is read as a plain toast; the empty-window message below goes through
        // toast(), which also reads toasts that carry their own view.
        assertEquals("只能查看已关注好友的位置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        track = open(new Intent().putExtra("uid", LoginInfoHelper.getUserInfoBean().getUid()));
        assertTrue(query(track).isEmpty());
        assertEquals("暂时没有数据", toast());
    }

    @Test
    public void aQueryAfterAPageFailedStartsFromItsFirstPage() throws Exception {
        server.trackPageSize = 2;
        TestUtil.login(server, "13800000001");
        up(new double[]{31.20, 121.40, 60}, new double[]{31.21, 121.41, 40}, new double[]{31.22, 121.42, 20});
        TrackActivity track = open(new Intent().putExtra("uid", LoginInfoHelper.getUserInfoBean().getUid()));
        // Trampoline runs each page fetch on the calling thread, so the sign-out below lands
        // between the first page and the second.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // each page is fetched when asked for
        track.findViewById(R.id.iv_track).performClick();
        api("rmjpush"); // signed out after the first page: the second fails
        shadowOf(Looper.getMainLooper()).idle();
        // Restored before signing in again, so later requests run on the normal io scheduler.
        RxJavaPlugins.reset();
        TestUtil.login(server, "13800000001");
        // Cleared so query does not return early on the failed page's toast.
        ShadowToast.reset();
        track.findViewById(R.id.tv_start_date).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickWheels(0, day.get(Calendar.YEAR), 1, day.get(Calendar.MONTH), 2, day.get(Calendar.DAY_OF_MONTH));
        // Three points show the new query started from page one, not from the page that failed.
        assertEquals(3, query(track).size());
    }

    @Test
    public void theEndPickerTakesAnEarlierDay() throws Exception {
        // No extras and no sign-in, since only the end picker is under test.
        TrackActivity track = open(new Intent());
        track.findViewById(R.id.tv_end_date).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickWheels(0, day.get(Calendar.YEAR), 1, day.get(Calendar.MONTH), 2, day.get(Calendar.DAY_OF_MONTH));
        assertTrue(((TextView) track.findViewById(R.id.tv_end_date)).getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime())));
    }

    @Test
    public void leavingTheTrackScreenStopsTracing() {
        MapTest.fix(22.50, 114.05);
        Robolectric.buildActivity(TrackActivity.class, new Intent()).setup().destroy();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Destroying the screen must leave no location listener registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}

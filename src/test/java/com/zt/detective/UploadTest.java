/*
 * Robolectric tests of position upload. setUp grants the location permissions, turns on the GPS
 * provider of Robolectric's LocationManager, and empties both the local database and
 * LocationUpManager.seenPlaceIds. Each test starts MainWorkService, feeds positions with fix and
 * reads back what reached DetectiveServer through api. fix waits until the local position table
 * holds the expected latitudes, so each position is handled before the next one is given. The
 * tests expect the newest position to stay in the table until a later one sends it up.
 */
package com.zt.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zt.detecitve.base.db.AppDatabase;
import com.zt.detecitve.base.db.tables.LocalPositionTable;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.manager.LocationUpManager;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.service.MainWorkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Positions go up through LocationUpManager (run by MainWorkService, which MainActivity starts);
 * places set on the user become geofences whose in/out reports MainWorkService pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private static final String A = "13800000121", B = "13800000122";
    private DetectiveServer server;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Cleared here as well as in tearDown, so rows left by any earlier test are gone.
        AppDatabase.getDatabase().clearAllTables();
        // A static map that outlives a test, so ids seen earlier would otherwise turn a first
        // report into a repeat.
        LocationUpManager.seenPlaceIds.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        AppDatabase.getDatabase().clearAllTables();   // other tests count the rows
    }

    @Test
    public void aFixTakenOfflineStaysInTheTableAndGoesUpWithTheNextFix() throws Exception {
        TestUtil.login(server, A);
        startService();
        // With the server stopped, each upload fails while the service keeps running.
        server.stop();
        fix(30.1, 120.1);
        fix(30.15, 120.1, "30.1", "30.15");   // sending the first fails: both stay

        // A new server on the same port, so A signs in again before the next position.
        server = DetectiveServer.start(DetectiveServer.DEFAULT_PORT);
        TestUtil.login(server, A);
        // This position must send both stored rows and then stay in the table itself, so the
        // server holds 30.1 and 30.15, oldest first.
        fix(30.2, 120.2);
        JsonArray up = api(LoginInfoHelper.getToken(), "location/get").getAsJsonArray("msg");
        assertEquals(2, up.size());
        assertEquals("30.1", up.get(0).getAsJsonObject().get("lat").getAsString());
        assertEquals("120.1", up.get(0).getAsJsonObject().get("lng").getAsString());
    }

    @Test
    public void friendSeesThePositionsAndTheArriveLeaveNoticesOfAPlace() throws Exception {
        TestUtil.login(server, B);
        // Both tokens are kept, so api can act as either user without signing in again.
        String b = LoginInfoHelper.getToken();
        TestUtil.login(server, A);
        String a = LoginInfoHelper.getToken(), aUid = String.valueOf(server.user(A).uid);
        api(b, "follow/invite", "mobile", A);
        String invite = api(a, "message").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        api(a, "follow/accept", "message_id", invite, "do_status", "accept");
        // The place is at 30.0, 120.0. The test treats 30.0 as inside it, and 30.01, 30.02 and
        // 30.03, which lie about 1.1 km or more to the north, as outside.
        api(b, "follow/addlocation", "follow_uid", aUid, "address_name", "学校", "address", "文一路1号", "lat", "30.0", "lng", "120.0", "range", "200");
        String place = api(b, "follow/listlocation", "follow_uid", aUid).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();

        startService();
        fix(30.01, 120.0);
        fix(30.02, 120.0);
        TestUtil.until(() -> LocationUpManager.seenPlaceIds.containsKey(place));   // first report: only recorded
        // Arriving at 30.0 and leaving at 30.03 give two notices, listed newest first: the leave,
        // then the arrival.
        fix(30.0, 120.0);
        fix(30.03, 120.0);

        JsonArray[] notices = new JsonArray[1];
        TestUtil.until(() -> (notices[0] = api(b, "location/message", "uid", aUid).getAsJsonArray("list")).size() == 2);
        assertTrue(notices[0].get(0).getAsJsonObject().get("content").getAsString().matches(A + "于.*离开\\[学校]"));
        assertTrue(notices[0].get(1).getAsJsonObject().get("content").getAsString().matches(A + "于.*回到\\[学校]"));
        // Three positions, not four: 30.03 stays in the table until a later position sends it.
        JsonArray seen = api(b, "location/get", "uid", aUid).getAsJsonArray("msg");
        assertEquals(3, seen.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"30.01", "30.02", "30.0"}[i], seen.get(i).getAsJsonObject().get("lat").getAsString());
        }
    }

    private void startService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not run a started service by itself, so the intent MainActivity started
        // is taken, and the service is created and started by hand.
        Robolectric.buildService(MainWorkService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
    }

    /** A GPS fix; waits until the table holds these rows (default: only this fix, the rest are up). */
    private void fix(double lat, double lng, String... table) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        locations.simulateLocation(location);
        // Compared as text: String.valueOf(30.1) is "30.1", so the stored lat must be written the
        // same way.
        List<String> rows = table.length > 0 ? Arrays.asList(table) : Arrays.asList(String.valueOf(lat));
        TestUtil.until(() -> lats().equals(rows));
    }

    private List<String> lats() {
        List<String> lats = new ArrayList<>();
        for (LocalPositionTable row : AppDatabase.getDatabase().getLocalPositionInfoDao().getAllLocalPositionInfos()) {
            lats.add(row.lat);
        }
        return lats;
    }

    /** A request to the stand-in backend as the holder of token (setting up and reading back). */
    private JsonObject api(String token, String path, String... params) throws Exception {
        // Unlike TrackTest's api, the token and params go in the URL, the POST has no body, and
        // only the reply's data object is returned.
        StringBuilder url = new StringBuilder(server.baseUrl() + "api/v1/" + path + ".json?token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }
}

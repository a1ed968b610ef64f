/*
 * Tests the map tab of MainActivity under Robolectric. fix grants location permissions, loads the
 * geocoder shadow's answer and simulates a GPS reading; the tab then shows the geocoded address
 * and the fix time, its locate button re-centers the map, and its look and track buttons start
 * screens that open reports through open. A DetectiveServer per test supplies the logged-in user.
 * The second test checks that markers are gone once the main screen is destroyed.
 */
package com.zt.detective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.home.AddCareFriendActivity;
import com.zt.detective.login.LogingActivity;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.server.DetectiveServer;
import com.zt.detective.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A geocoder result whose first address line is a district prefix plus name, which is the text
     * the map tab shows.
     */
    static Address address(String name, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, "上海市黄浦区" + name);
        a.setFeatureName(name);
        return a;
    }

    /** A GPS fix at (lat, lng), the geocoder answering places (for the fix, the first). */
    static Location fix(double lat, double lng, Address... places) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The geocoder shadow answers reverse lookups with places, in the given order.
        shadowOf(AMapLocationClient.geocoder(app)).setFromLocation(Arrays.asList(places));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, which the tab prints as tv_date.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the fix is simulated, so the reading comes from an enabled
        // provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        return location;
    }

    /** Clicks view (a debounced ButterKnife click) and returns the class of the screen it starts. */
    private static String open(MainActivity main, View view) {
        view.performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started class, plus ":uid" when the intent carries a uid extra, e.g.
        // "com.zt.detective.map.TrackActivity:7".
        return next.getComponent().getClassName() + (next.hasExtra("uid") ? ":" + next.getStringExtra("uid") : "");
    }

    @Test
    public void mapTabShowsTheFixRecentersAndOpensLookAndTrack() throws Exception {
        TestUtil.login(server, "13800000001");
        Location location = fix(31.2304, 121.4737, address("人民广场", 31.2304, 121.4737));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // the home tab's permission request
        main.findViewById(R.id.tab_map).performClick();
        shadowOf(main.getMainLooper()).idle();
        // The map tab is the second fragment in the manager, and its views are looked up inside
        // its root.
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        TextView address = tab.findViewById(R.id.tv_address);
        // Waits for the geocoded address to arrive.
        TestUtil.until(() -> address.getText().length() > 0);

        assertEquals("上海市黄浦区人民广场", address.getText().toString());
        // The date comes from the fix's own time formatted through Utils.formatUTC, not from the
        // clock.
        assertEquals(Utils.formatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss"), ((TextView) tab.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(31.2304, BaseApplication.latlng.getLatitude(), 1e-9);
        AMap map = ((TextureMapView) tab.findViewById(R.id.texture_map_view)).getMap();
        // Moves the camera to (30, 120) so the locate click has to bring it back to the fix.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30, 120)));
        tab.findViewById(R.id.iv_local).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(121.4737, map.getCameraPosition().target.longitude, 1e-9);

        // Look opens AddCareFriendActivity; track opens TrackActivity with the user's uid when
        // logged in, and the login screen after LoginInfoHelper is cleared.
        assertEquals(AddCareFriendActivity.class.getName(), open(main, tab.findViewById(R.id.tv_look)));
        assertEquals(TrackActivity.class.getName() + ":" + server.user("13800000001").uid, open(main, tab.findViewById(R.id.tv_track)));
        LoginInfoHelper.clear();
        assertEquals(LogingActivity.class.getName(), open(main, tab.findViewById(R.id.tv_track)));
    }

    @Test
    public void closingTheMainScreenAfterTheMapTabReleasesTheMap() {
        // No login here: the map tab is shown, a marker is placed, then the activity goes through
        // pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_map).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        AMap map = ((TextureMapView) controller.get().findViewById(R.id.texture_map_view)).getMap();
        map.addMarker(new MarkerOptions().position(new LatLng(30, 120)));
        controller.pause().stop().destroy();
        // An empty marker list shows the map dropped its markers on destroy.
        assertTrue(map.getMapScreenMarkers().isEmpty());
    }
}

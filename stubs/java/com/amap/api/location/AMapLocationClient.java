// Stand-in for AMap's AMapLocationClient (com.amap.api.location): fixes come from Android's
// LocationManager (GPS and network providers, on the main looper) and the address from
// android.location.Geocoder. No error callbacks: without a fix, nothing is delivered.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds Android location fixes to AMap-style listeners. startLocation registers the GPS and
 * network providers, skipping any that throws. It posts the newest last-known fix to the main
 * looper when that fix is later than the last one delivered. A fix that arrives after stopLocation
 * is dropped. Otherwise it is wrapped and, if needed, given an address from the shared
 * per-application Geocoder, where a failure only sets the error info. In one-shot mode the client
 * then stops, and the fix goes to a copy of the listener list.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private long lastDeliveredTime = Long.MIN_VALUE;
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) { deliver(location); }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Stand-in only: the one Geocoder (per application) that the AMap stand-ins ask, so a test can set
     * its answers, e.g. Robolectric's shadowOf(AMapLocationClient.geocoder(app)).setFromLocation(list).
     */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public boolean isStarted() { return started; }

    /**
     * Registers for platform updates; the newest last-known fix is delivered (posted) first, unless it
     * was delivered already. Repeated calls while started do nothing.
     */
    public void startLocation() {
        if (started || manager == null) return;
        started = true;
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
            } catch (RuntimeException noProviderOrPermission) {
                // that provider gives no fixes
            }
        }
        final Location last = lastKnown();
        if (last != null && last.getTime() > lastDeliveredTime) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (last.getTime() > lastDeliveredTime) deliver(last);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) manager.removeUpdates(platformListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private Location lastKnown() {
        Location best = null;
        if (manager == null) return null;
        for (String provider : PROVIDERS) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException noProviderOrPermission) {
                // skip it
            }
        }
        return best;
    }

    private void deliver(Location location) {
        if (!started) return;
        lastDeliveredTime = location.getTime();
        AMapLocation fix = new AMapLocation(location);
        if (option.needAddress) fillAddress(fix);
        if (option.onceLocation) stopLocation();
        for (AMapLocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(fix);
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(AMapLocation fix) {
        try {
            List<Address> found = Geocoder.isPresent()
                    ? geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (found == null || found.isEmpty()) return;
            Address a = found.get(0);
            StringBuilder line = new StringBuilder();
            if (a.getMaxAddressLineIndex() >= 0) line.append(a.getAddressLine(0));
            else for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                    a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()}) if (part != null) line.append(part);
            fix.setAddress(line.toString());
            fix.setCity(a.getLocality() != null ? a.getLocality() : "");
            fix.setPoiName(a.getFeatureName() != null ? a.getFeatureName() : "");
            fix.setAoiName(a.getPremises() != null ? a.getPremises() : fix.getPoiName());
        } catch (Exception geocoderFailed) {
            fix.setErrorInfo("no address: " + geocoderFailed);
        }
    }
}

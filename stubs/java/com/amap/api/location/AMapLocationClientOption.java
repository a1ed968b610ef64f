// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location). Only one-shot and need-address
// change what the client stand-in does; the rest are accepted and ignored (fixes come as the platform
// gives them, unthrottled).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    boolean onceLocation, needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }

    /** Taken as one-shot. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLocation |= latest; return this; }

    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }

    public AMapLocationClientOption setInterval(long millis) { return this; }
}

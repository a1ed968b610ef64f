// Stand-in for AMap's AMapLocation (com.amap.api.location): an android.location.Location plus the
// address fields the location client stand-in fills from android.location.Geocoder.
package com.amap.api.location;

import android.location.Location;

/**
 * Adds address, city, POI, AOI and error fields to a platform Location. The text fields start
 * empty and the error code starts at LOCATION_SUCCESS.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    private String address = "", city = "", poiName = "", aoiName = "", errorInfo = "success";
    private int errorCode = LOCATION_SUCCESS;

    public AMapLocation(String provider) { super(provider); }

    public AMapLocation(Location location) { super(location); }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getPoiName() { return poiName; }

    public void setPoiName(String poiName) { this.poiName = poiName; }

    public String getAoiName() { return aoiName; }

    public void setAoiName(String aoiName) { this.aoiName = aoiName; }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}

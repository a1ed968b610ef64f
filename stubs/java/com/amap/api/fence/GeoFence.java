// Stand-in for AMap's GeoFence (com.amap.api.fence): a circular fence and the broadcast extras keys.
package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

/**
 * Holds one circular fence and its last in/out status, which is 0 until the first check. It writes
 * itself to a Parcel in the order that CREATOR reads back: id, custom id, latitude, longitude,
 * radius, status.
 */
public class GeoFence implements Parcelable {
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_FENCE = "fence";
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;

    private final String fenceId, customId;
    private final DPoint center;
    private final float radius;
    int status; // 0 until the first fix

    GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() { return fenceId; }

    public String getCustomId() { return customId; }

    public DPoint getCenter() { return center; }

    public float getRadius() { return radius; }

    public int getStatus() { return status; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(fenceId);
        out.writeString(customId);
        out.writeDouble(center.getLatitude());
        out.writeDouble(center.getLongitude());
        out.writeFloat(radius);
        out.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            GeoFence f = new GeoFence(in.readString(), in.readString(), new DPoint(in.readDouble(), in.readDouble()), in.readFloat());
            f.status = in.readInt();
            return f;
        }

        @Override
        public GeoFence[] newArray(int size) { return new GeoFence[size]; }
    };
}

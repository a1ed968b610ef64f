// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model): an icon given as a bitmap or a
// drawable resource id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Null for an icon given by resource id. */
    public Bitmap getBitmap() { return bitmap; }

    /** Stand-in only: the drawable id, 0 for a bitmap icon. */
    public int getResourceId() { return resourceId; }
}

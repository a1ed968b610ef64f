// Stand-in for AMap's MarkerOptions (com.amap.api.maps.model): keeps position and icon.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    /**
     * Draggable, flat and anchor are ignored here; AMap's MarkerOptions keeps them.
     */
    public MarkerOptions draggable(boolean draggable) { return this; }

    public MarkerOptions setFlat(boolean flat) { return this; }

    public MarkerOptions anchor(float u, float v) { return this; }
}

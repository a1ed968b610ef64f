// Stand-in for AMap's Polyline (com.amap.api.maps.model): a line on the stand-in map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final float width;

    /** Made by AMap.addPolyline, which passes its own polyline list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public float getWidth() { return width; }

    public void remove() { owner.remove(this); }
}

// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model): keeps the points and width.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public PolylineOptions width(float width) { this.width = width; return this; }

    /**
     * Gradient and custom texture are ignored here; AMap's PolylineOptions applies them to the
     * drawn line.
     */
    public PolylineOptions useGradient(boolean useGradient) { return this; }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { return this; }
}

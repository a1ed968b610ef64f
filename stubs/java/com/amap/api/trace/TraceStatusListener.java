// Stand-in for AMap's TraceStatusListener (com.amap.api.trace).
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceStatusListener {
    void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectified, String errorInfo);
}

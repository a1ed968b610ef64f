// Stand-in for AMap's TraceListener (com.amap.api.trace): implemented by the app, called by nothing here.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segment);

    void onFinished(int lineID, List<LatLng> line, int distance, int waitingTime);
}

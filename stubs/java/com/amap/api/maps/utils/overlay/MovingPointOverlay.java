// Stand-in for AMap's MovingPointOverlay (com.amap.api.maps.utils.overlay): moves its marker along the
// points at constant speed over the total duration, on the main looper, reporting the distance left.
package com.amap.api.maps.utils.overlay;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        /** @param distance metres left to the last point */
        void move(double distance);
    }

    private static final long FRAME_MS = 40;
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private double[] sums = {0}; // distance from the first point to each point, in metres
    private double travelled;
    private int durationSeconds = 10;
    private long lastFrame;
    private MoveListener listener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            double total = sums[sums.length - 1];
            travelled = durationSeconds <= 0 ? total
                    : Math.min(total, travelled + total * (now - lastFrame) / (durationSeconds * 1000.0));
            lastFrame = now;
            marker.setPosition(pointAt(travelled));
            if (listener != null) listener.move(total - travelled);
            if (travelled < total) handler.postDelayed(this, FRAME_MS);
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) { this.marker = marker; }

    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        sums = new double[Math.max(1, this.points.size())];
        float[] d = new float[1];
        for (int i = 1; i < this.points.size(); i++) {
            LatLng a = this.points.get(i - 1), b = this.points.get(i);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, d);
            sums[i] = sums[i - 1] + d[0];
        }
        travelled = 0;
        if (!this.points.isEmpty()) marker.setPosition(this.points.get(0));
    }

    public void setTotalDuration(int seconds) { durationSeconds = seconds; }

    public void setMoveListener(MoveListener listener) { this.listener = listener; }

    public void startSmoothMove() {
        if (points.size() < 2) return;
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void stopMove() { handler.removeCallbacks(frame); }

    public LatLng getPosition() { return marker.getPosition(); }

    private LatLng pointAt(double distance) {
        int i = 1;
        while (i < sums.length - 1 && sums[i] < distance) i++;
        double span = sums[i] - sums[i - 1], t = span <= 0 ? 1 : (distance - sums[i - 1]) / span;
        LatLng a = points.get(i - 1), b = points.get(i);
        return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
    }
}

// Stand-in for the Google Maps SDK (GoogleMap). Keeps the markers, the camera and the my-location
// flag; SupportMapFragment shows the markers as a list.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private OnMarkerClickListener markerClickListener;
    private LatLng cameraTarget;
    private float cameraZoom;
    private boolean myLocationEnabled;
    // set by SupportMapFragment while its view exists
    volatile Runnable onChange;

    GoogleMap() {
    }

    public final void clear() {
        synchronized (this) {
            markers.clear();
        }
        changed();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        synchronized (this) {
            markers.add(marker);
        }
        changed();
        return marker;
    }

    public final synchronized void animateCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        cameraZoom = update.zoom;
    }

    public final synchronized void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final synchronized void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    synchronized List<Marker> markers() {
        return new ArrayList<Marker>(markers);
    }

    // a tap on a marker row: the listener first; unless it returns true the camera moves to the marker
    void click(Marker marker) {
        OnMarkerClickListener listener;
        synchronized (this) {
            listener = markerClickListener;
        }
        if (listener == null || !listener.onMarkerClick(marker)) {
            synchronized (this) {
                cameraTarget = marker.getPosition();
            }
        }
    }

    private void changed() {
        Runnable r = onChange;
        if (r != null) {
            r.run();
        }
    }
}

// Stand-in for the Google Maps SDK (GoogleMap). Keeps the markers; SupportMapFragment shows them as a
// list. The camera and the my-location layer have nothing to draw on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<Marker>();
    private OnMarkerClickListener markerClickListener;
    // set by SupportMapFragment while its view exists
    Runnable onChange;

    GoogleMap() {
    }

    public final void clear() {
        markers.clear();
        changed();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        changed();
        return marker;
    }

    public final void animateCamera(CameraUpdate update) {
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    // a tap on a marker row
    void click(Marker marker) {
        markerClickListener.onMarkerClick(marker);
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}

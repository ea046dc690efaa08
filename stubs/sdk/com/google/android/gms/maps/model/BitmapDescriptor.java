// Stand-in for the Google Maps SDK (BitmapDescriptor): a marker icon, which the list of markers does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}

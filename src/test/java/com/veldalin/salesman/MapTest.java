/*
 * Drives the client map opened from the client list: which clients it marks for a date range and a
 * type, the summary a marker opens, the distance line that appears once a location is known, and
 * the navigation link. Markers are read from the text rows of the map fragment's view via the
 * inherited helpers. pickRange and showMarkers wait for the title and the marker list, so later
 * steps read a settled map. MapsActivity keeps its title, spinner and last location in static
 * fields, which the tests read or set directly.
 */
package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MapTest extends ClientScreens {

    private static MapsActivity openMap() {
        return openMap(openFunction(0));
    }

    /** Opens the map from the client list shown in menu. */
    private static MapsActivity openMap(MenuActivity menu) {
        // Waits for the list so that screen() is the client list, whose button5 opens the map.
        clientList();
        screen(menu).findViewById(R.id.button5).performClick();
        MapsActivity map = next(menu, MapsActivity.class);
        waitFor("the markers", () -> !markers(map).isEmpty());
        return map;
    }

    /**
     * Compares the whole list in order, so an extra, missing or reordered marker keeps it waiting.
     */
    private static void showMarkers(MapsActivity map, String... titles) {
        waitFor(Arrays.toString(titles), () -> markers(map).equals(Arrays.asList(titles)));
    }

    /**
     * button6 opens the date dialog; the title then reads both days as yyyyMMdd joined by " - ".
     */
    private static void pickRange(MapsActivity map, int from, int to) {
        map.findViewById(R.id.button6).performClick();
        pickDates(from, to);
        waitFor("the new range", () -> MapsActivity.mTitleTv.getText().toString().equals(day(from) + " - " + day(to)));
    }

    /** Taps a marker and returns the summary dialog it opens. */
    private static View tap(MapsActivity map, String title) {
        // Remembering the previous dialog lets the assert below prove the marker opened a new one.
        // A title not on the map gives index -1, and the tap fails.
        Dialog before = ShadowDialog.getLatestDialog();
        markerRows(map).getChildAt(markers(map).indexOf(title)).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertNotSame(before, summary);
        return summary.getWindow().getDecorView();
    }

    /** The map shows the located clients of this month; the date range and the type narrow them. */
    @Test
    public void clientsOnMap() {
        MapsActivity map = openMap();
        showMarkers(map, "Bar Roma", "Ferramenta Bianchi");
        // The default range starts on the first of this month: the title's first eight characters
        // are today's yyyyMM followed by 01.
        assertEquals(day(0).substring(0, 6) + "01", MapsActivity.mTitleTv.getText().toString().substring(0, 8));
        pickRange(map, -3, 0);
        // Type 1 keeps only the first client, type 2 only the second, type 0 both.
        MapsActivity.spinner1.setSelection(1);
        showMarkers(map, "Bar Roma");
        MapsActivity.spinner1.setSelection(2);
        showMarkers(map, "Ferramenta Bianchi");
        MapsActivity.spinner1.setSelection(0);
        showMarkers(map, "Bar Roma", "Ferramenta Bianchi");
    }

    /** Grants the location permission; the device is in Milan. */
    private static void locate() {
        // Grants the permission and sets the shadow LocationManager's last GPS fix, which the map
        // reads for distances.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.4642);
        here.setLongitude(9.1900);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** With a known location a marker opens the client's summary and a navigation link to it. */
    @Test
    public void markerSummary() {
        locate();
        MapsActivity map = openMap();
        // Forty days back keeps both clients.
        pickRange(map, -40, 0);
        View s = tap(map, "Bar Roma");
        assertEquals("Bar Roma", text(s, R.id.nameIt));
        // The first client is 0.30 km from the fix.
        assertEquals("Via Roma 1 ( 距离我们大约:0.30公里 )", text(s, R.id.address));
        assertEquals("Milano", text(s, R.id.city));
        assertEquals("2", text(s, R.id.orderFrequency));
        assertEquals("€ 351.76", text(s, R.id.orderTotal));
        assertEquals("€ 82.35", text(s, R.id.sendTotal));
        // Sales over orders: 82.35 / 351.76 = 0.2341, shown as 23.41 %.
        assertEquals("23.41 %", text(s, R.id.shippingRate));
        s.findViewById(R.id.navigation).performClick();
        Intent nav = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The link ends with the marker's coordinates, not the device's.
        assertEquals("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=45.4654,9.1866", nav.getDataString());
        assertEquals("Piazza Duomo 3 ( 距离我们大约:249.46公里 )", text(tap(map, "Ferramenta Bianchi"), R.id.address));
    }

    /** Without a location fix a marker still opens the summary, without a distance; once the location asked for is granted, with it. */
    @Test
    public void markerWithoutLocation() {
        // Clears the static location so the first summary has no distance.
        MapsActivity.mLastLocation = null;
        MapsActivity map = openMap();
        View s = tap(map, "Bar Roma");
        assertEquals("Via Roma 1", text(s, R.id.address));
        // The map asks for the permission itself when no location is known; its request code is
        // replayed below with a grant.
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        locate();
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Via Roma 1 ( 距离我们大约:0.30公里 )", text(tap(map, "Bar Roma"), R.id.address));
    }

    /** A new date range, or the map opened again, shows all types again, and each marker drawn opens its summary. */
    @Test
    public void newRangeResetsType() {
        MapsActivity map = openMap();
        pickRange(map, -3, 0);
        MapsActivity.spinner1.setSelection(1);
        showMarkers(map, "Bar Roma");
        pickRange(map, -10, 0);
        showMarkers(map, "Bar Roma", "Ferramenta Bianchi");
        // A new range puts the type back to 0 and shows both clients.
        assertEquals(0, MapsActivity.spinner1.getSelectedItemPosition());
        // After the markers are redrawn, a tap still opens the summary of that marker's client.
        assertEquals("Ferramenta Bianchi", text(tap(map, "Ferramenta Bianchi"), R.id.nameIt));
        pickRange(map, -3, 0);
        MapsActivity.spinner1.setSelection(1);
        showMarkers(map, "Bar Roma");
        // button1 closes the map; it is reopened from the menu held in the static
        // MenuActivity.activity, with the type back to all.
        map.findViewById(R.id.button1).performClick();
        MapsActivity again = openMap((MenuActivity) MenuActivity.activity);
        showMarkers(again, "Bar Roma", "Ferramenta Bianchi");
        assertEquals("Ferramenta Bianchi", text(tap(again, "Ferramenta Bianchi"), R.id.nameIt));
    }
}

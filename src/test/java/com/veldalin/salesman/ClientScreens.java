package com.veldalin.salesman;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.function.ClientDetailOrderListFragment;
import com.veldalin.salesman.function.ClientDetailSaleListFragment;
import com.veldalin.salesman.function.ClientFragment;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Helpers of the supplier, client and map tests: the screen shown in the Function tab, dates, the date dialog. */
public abstract class ClientScreens extends AppTest {

    /** The fragment the Function tab shows now, and its view. */
    protected static Fragment shown(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    protected static View screen(MenuActivity menu) {
        return shown(menu).getView();
    }

    /** The client list (opened by openFunction(0)) once it has loaded. */
    protected static ListView clientList() {
        waitFor("the client list", () -> ClientFragment.listView1.getAdapter() != null);
        return ClientFragment.listView1;
    }

    /** Taps client row position and returns the detail screen's view. */
    protected static View openClient(MenuActivity menu, ListView list, int position) {
        click(list, position);
        assertTrue(shown(menu) instanceof ClientDetailFragment);
        return screen(menu);
    }

    /** Opens the detail's orders (linear1) or sales documents (linear2) and waits for them. */
    protected static ListView documents(MenuActivity menu, View detail, boolean orders) {
        if (orders) {
            ClientDetailOrderListFragment.listView1 = null;
        } else {
            ClientDetailSaleListFragment.listView1 = null;
        }
        detail.findViewById(orders ? R.id.linear1 : R.id.linear2).performClick();
        waitFor("the documents", () -> {
            ListView l = orders ? ClientDetailOrderListFragment.listView1 : ClientDetailSaleListFragment.listView1;
            return l != null && l.getAdapter() != null;
        });
        return orders ? ClientDetailOrderListFragment.listView1 : ClientDetailSaleListFragment.listView1;
    }

    /** Waits for an AlertDialog with this message. */
    protected static void waitForDialog(String message) {
        waitFor(message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message.equals(dialogText()));
    }

    /** The map stand-in's marker rows, and their titles. */
    protected static ViewGroup markerRows(MapsActivity map) {
        return (ViewGroup) ((ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
    }

    protected static List<String> markers(MapsActivity map) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < markerRows(map).getChildCount(); i++) {
            titles.add(((TextView) markerRows(map).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** yyyyMMdd of today plus days. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Sets the two pickers of CommonUtils.DateDialog (shown last) to from/to days from today and presses OK. */
    protected static void pickDates(int from, int to) {
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        set((DatePicker) v.findViewById(R.id.common_start), day(from));
        set((DatePicker) v.findViewById(R.id.common_end), day(to));
        ok();
    }

    private static void set(DatePicker picker, String d) {
        picker.updateDate(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)) - 1,
                Integer.parseInt(d.substring(6)));
    }
}

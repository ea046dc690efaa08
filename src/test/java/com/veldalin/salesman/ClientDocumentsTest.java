/*
 * Checks a client's orders and sales-document lists: the count and total header, the date-range
 * filter and its reset, opening a document, and leaving before the server answers. The helpers
 * rebuild the expected header text from the string resources and read the shown header from the
 * current Function-tab fragment. The steps depend on the inherited helpers to open the menu and
 * the client, wait for lists to load and press back in order.
 */
package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.function.ClientDetailOrderListFragment;
import com.veldalin.salesman.function.OrderDetailFragment;

import org.junit.Test;

public class ClientDocumentsTest extends ClientScreens {

    /**
     * Expected header text, e.g. count 2 and total "351.76" give "<orderNum> : 2 / <total> : €
     * 351.76".
     */
    private static String header(MenuActivity menu, int count, String total) {
        return menu.getString(R.string.orderNum) + " : " + count + " / " + menu.getString(R.string.total) + " : € " + total;
    }

    /**
     * Joins the quantity and total views with the same " / " that header uses, so the two strings
     * compare whole.
     */
    private static String shownHeader(MenuActivity menu) {
        View v = screen(menu);
        return text(v, R.id.quantity) + " / " + text(v, R.id.total);
    }

    private static String title(MenuActivity menu) {
        return text(screen(menu), R.id.title);
    }

    /** A client's orders and sales documents with count and total, narrowed to a date range, and one opened. */
    @Test
    public void clientDocuments() {
        MenuActivity menu = openFunction(0);
        View d = openClient(menu, clientList(), 0);
        ListView orders = documents(menu, d, true);
        // Unfiltered, the first client has two orders summing 351.76.
        assertEquals(header(menu, 2, "351.76"), shownHeader(menu));
        // button4 opens the date dialog that pickDates fills from the latest dialog.
        screen(menu).findViewById(R.id.button4).performClick();
        // Ten days back to today keeps one order, 269.41; the other order is 351.76 - 269.41 =
        // 82.35.
        pickDates(-10, 0);
        assertEquals(header(menu, 1, "269.41"), shownHeader(menu));
        // button6 drops the range, so the header returns to the full count and total.
        screen(menu).findViewById(R.id.button6).performClick();
        assertEquals(header(menu, 2, "351.76"), shownHeader(menu));
        click(orders, 1);
        assertEquals(menu.getString(R.string.xsdhdid) + " : 5005", title(menu));
        // The document screen's title is set at once, but its line list loads later; waiting here
        // keeps the back press from racing that load.
        waitFor("the order's lines", () -> OrderDetailFragment.listView1.getAdapter() != null);
        menu.onBackPressed();
        waitFor("the orders again", () -> ClientDetailOrderListFragment.listView1.getAdapter() != null);
        menu.onBackPressed();
        // After two backs the detail is shown again, so its view is fetched anew rather than
        // reusing d.
        ListView sales = documents(menu, screen(menu), false);
        assertEquals(header(menu, 1, "82.35"), shownHeader(menu));
        click(sales, 0);
        assertEquals(menu.getString(R.string.xsdhdid) + " : 8001", title(menu));
    }

    /** After a date filter a tap opens the document of the row tapped. */
    @Test
    public void filteredRowOpensItsDocument() {
        MenuActivity menu = openFunction(0);
        // In the full list, order 5005 is row 1 (see clientDocuments); here it must be row 0 of
        // the filtered list, so the tap has to follow the filtered rows.
        documents(menu, openClient(menu, clientList(), 0), true);
        screen(menu).findViewById(R.id.button4).performClick();
        pickDates(-50, -30);
        click(ClientDetailOrderListFragment.listView1, 0);
        assertEquals(menu.getString(R.string.xsdhdid) + " : 5005", title(menu));
    }

    /** Back before the clients, a client's documents or a document's lines arrive leaves the screen without a crash. */
    @Test
    public void backBeforeReplies() {
        MenuActivity menu = login();
        whileServerWaits(() -> {
            openFunction(menu, 0);
            menu.onBackPressed();
        });
        openFunction(menu, 0);
        openClient(menu, clientList(), 0);
        // The first pass covers orders (linear1), the second sales documents (linear2).
        for (int documents : new int[] {R.id.linear1, R.id.linear2}) {
            whileServerWaits(() -> {
                screen(menu).findViewById(documents).performClick();
                // Runs the work the click posted on the main looper, so the documents screen is
                // shown before back is pressed.
                shadowOf(Looper.getMainLooper()).idle();
                menu.onBackPressed();
            });
            assertTrue(shown(menu) instanceof ClientDetailFragment);
            ListView list = documents(menu, screen(menu), documents == R.id.linear1);
            whileServerWaits(() -> {
                click(list, 0);
                menu.onBackPressed();
            });
            // Back from the list to the detail, so the next pass can click the other entry on it.
            menu.onBackPressed();
        }
        assertTrue(shown(menu) instanceof ClientDetailFragment);
    }
}

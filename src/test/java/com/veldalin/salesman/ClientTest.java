/*
 * Covers the client list and the client form: listing, search, dialing, adding, editing, the
 * form's field checks, the detail screen with its totals and active switch, linking an account and
 * repairing a map address. Each test opens the Function tab's first entry, waits for the client
 * list and then drives rows, buttons and dialogs through the inherited helpers. The form's fields
 * are static EditTexts on ClientInfoActivity, so fill writes them directly, and saveAndClose waits
 * for the form to finish before the list is reloaded.
 */
package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.ClientInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClientTest extends ClientScreens {

    /**
     * Builds a row's view through the adapter with no view to recycle and reads its name, so rows
     * need not be on screen.
     */
    private static String name(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.nameIt);
    }

    /** Fills the client form: name, city, address, zip, tel, VAT number, tax code. */
    private static void fill(String... values) {
        // Field order here is the argument order of fill; callers must pass at least seven values
        // or the loop runs past the array.
        EditText[] fields = {ClientInfoActivity.et_nameIt, ClientInfoActivity.et_city, ClientInfoActivity.et_address,
                ClientInfoActivity.et_zip, ClientInfoActivity.et_tel, ClientInfoActivity.et_piva, ClientInfoActivity.et_cf};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    /**
     * button6 saves; waiting until the form is finishing ensures the server accepted the save
     * before the caller goes on.
     */
    private static void saveAndClose(ClientInfoActivity form) {
        form.findViewById(R.id.button6).performClick();
        waitFor("the form to close", form::isFinishing);
    }

    /**
     * A string of n sevens, for hitting field length limits, e.g. x(3) is "777".
     */
    private static String x(int n) {
        return "7".repeat(n);
    }

    /** The salesman's clients are listed; the search keeps names containing the text in any case, and a tap opens the row shown. */
    @Test
    public void listAndFilterClients() {
        MenuActivity menu = openFunction(0);
        ListView list = clientList();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Bar Roma", name(list, 0));
        assertEquals("Tabacchi Centrale", name(list, 1));
        // The query is set without submitting; "CARTO" still matches a mixed-case name, so the
        // filter ignores case.
        ClientFragment.et_search.setQuery("CARTO", false);
        waitFor("the filter", () -> list.getAdapter().getCount() == 1);
        assertEquals("Cartoleria Sole", name(list, 0));
        assertEquals("Cartoleria Sole", text(openClient(menu, list, 0), R.id.title));
        menu.onBackPressed();
        assertEquals("CARTO", ClientFragment.et_search.getQuery().toString());
        waitFor("the reloaded list, filtered", () -> clientList().getAdapter().getCount() == 1);
    }

    /** A client's phone number opens the dialer on it. */
    @Test
    public void callClient() {
        MenuActivity menu = openFunction(0);
        ListView list = clientList();
        // Expected dial URIs of the first two rows, in list order.
        String[] tel = {"tel:+39 02 1234567", "tel:+39 011 7654321"};
        for (int i = 0; i < 2; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.tel).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // dial.
            Intent dial = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(tel[i], dial.getDataString());
        }
    }

    /** A new client saved from the form closes it and is listed when the list is opened again. */
    @Test
    public void addClient() {
        MenuActivity menu = openFunction(0);
        clientList();
        screen(menu).findViewById(R.id.button3).performClick();
        ClientInfoActivity form = next(menu, ClientInfoActivity.class);
        fill("Bar Nuovo", "Monza", "Via Lecco 3", "20900", "+39 039 112233", "01928374650", "");
        saveAndClose(form);
        // Back to the function grid, then tapping entry 0 reloads the list from the server rather
        // than showing the old adapter.
        menu.onBackPressed();
        click((AdapterView<?>) menu.findViewById(R.id.gridView1), 0);
        ListView list = clientList();
        // Four listed clients plus the new one; it is the last row, position 4.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Bar Nuovo", name(list, 4));
    }

    /** Each check of the form shows its message; at the limits the server answers existSales for another salesman's VAT number. */
    @Test
    public void clientFormChecks() {
        MenuActivity menu = openFunction(0);
        clientList();
        screen(menu).findViewById(R.id.button3).performClick();
        ClientInfoActivity form = next(menu, ClientInfoActivity.class);
        Object[][] cases = {{0, "", R.string.nameError}, {0, x(201), R.string.nameError}, {1, x(81), R.string.cityError},
                {2, x(81), R.string.addressError}, {3, "", R.string.zipError}, {3, x(9), R.string.zipError},
                {4, x(25), R.string.telError}, {5, "", R.string.pivaError}, {5, x(21), R.string.pivaError},
                {6, x(25), R.string.cfError}};
        for (Object[] c : cases) {
            String[] values = {"Bar", "", "", "20121", "", "01234567890", ""};
            values[(Integer) c[0]] = (String) c[1];
            fill(values);
            // Clears earlier toasts so toast() returns this click's message.
            ShadowToast.reset();
            form.findViewById(R.id.button6).performClick();
            assertEquals(form.getString((Integer) c[2]), toast());
        }
        // Every field at its largest accepted length passes the local checks, so the reply comes
        // from the server, and the form stays open after it.
        fill(x(200), x(80), x(80), x(8), x(24), "05566778899", x(24));
        form.findViewById(R.id.button6).performClick();
        waitForDialog(form.getString(R.string.existSales));
        assertFalse(form.isFinishing());
    }

    /** A row opens the client's details: name, account, salesman, totals, and the active switch (locked when linked by the back office). */
    @Test
    public void clientDetails() {
        MenuActivity menu = openFunction(0);
        View d = openClient(menu, clientList(), 0);
        assertEquals("Bar Roma", text(d, R.id.title));
        assertEquals("bar.roma@example.com", text(d, R.id.account));
        assertEquals("Mario Rossi", text(d, R.id.associate));
        // The orders total matches ClientDocumentsTest's unfiltered header, and the sales total
        // the sales list's.
        assertEquals("€ 351.76", text(d, R.id.orderTotal));
        assertEquals("€ 82.35", text(d, R.id.sendTotal));
        Switch active = (Switch) d.findViewById(R.id.isActivity);
        // A client with a linked account has the switch on and usable.
        assertTrue(active.isChecked() && active.isEnabled());
        // button1 leaves the detail for the client list.
        d.findViewById(R.id.button1).performClick();
        d = openClient(menu, clientList(), 2);
        assertEquals("Ferramenta Bianchi", text(d, R.id.title));
        assertEquals("后台", text(d, R.id.associate));
        active = (Switch) d.findViewById(R.id.isActivity);
        // Row 2's switch is on but disabled.
        assertTrue(active.isChecked() && !active.isEnabled());
    }

    /** The edit form comes filled with the client; the saved change shows in the list. */
    @Test
    public void editClient() {
        MenuActivity menu = openFunction(0);
        // button5 on the detail opens the same form class in edit mode, prefilled.
        openClient(menu, clientList(), 0).findViewById(R.id.button5).performClick();
        ClientInfoActivity form = next(menu, ClientInfoActivity.class);
        assertEquals("Bar Roma", ClientInfoActivity.et_nameIt.getText().toString());
        assertEquals("01234560157", ClientInfoActivity.et_piva.getText().toString());
        ClientInfoActivity.et_address.setText("Via Roma 99");
        saveAndClose(form);
        menu.onBackPressed();
        ListView list = clientList();
        assertEquals("Via Roma 99", text(list.getAdapter().getView(0, null, list), R.id.address));
    }

    /**
     * Opens the link dialog and types the account without confirming, so callers choose whether to
     * press OK or test error replies on the same dialog.
     */
    private static Dialog linkDialog(View detail, String account) {
        detail.findViewById(R.id.btn_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clientEmail)).setText(account);
        return dialog;
    }

    /** Linking a free account to a client without one shows it on the detail, with the switch on. */
    @Test
    public void linkAccount() {
        MenuActivity menu = openFunction(0);
        View d = openClient(menu, clientList(), 1);
        // Row 1 has no account yet, so its link button is visible.
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_account).getVisibility());
        linkDialog(d, "nuovo.cliente@example.com").findViewById(R.id.ok).performClick();
        waitForDialog(menu.getString(R.string.linkedSuccess));
        // Closes the success dialog before checking the detail.
        ok();
        linked(d);
        documents(menu, d, true);
        menu.onBackPressed();
        linked(screen(menu));
        assertTrue(screen(menu).findViewById(R.id.isActivity).isEnabled());
    }

    private static void linked(View d) {
        assertEquals(View.VISIBLE, d.findViewById(R.id.account).getVisibility());
        assertEquals("nuovo.cliente@example.com", text(d, R.id.account));
        assertEquals(View.GONE, d.findViewById(R.id.btn_account).getVisibility());
        assertEquals("Mario Rossi", text(d, R.id.associate));
        assertTrue(((Switch) d.findViewById(R.id.isActivity)).isChecked());
    }

    /** Switching a linked client off is stored: the detail opened again shows it off. */
    @Test
    public void switchClientOff() {
        MenuActivity menu = openFunction(0);
        Switch active = (Switch) openClient(menu, clientList(), 0).findViewById(R.id.isActivity);
        active.performClick();
        assertFalse(active.isChecked());
        menu.onBackPressed();
        View d = openClient(menu, clientList(), 0);
        assertFalse(((Switch) d.findViewById(R.id.isActivity)).isChecked());
    }

    /** Repairing the map address of a client without coordinates succeeds, and the map then shows it. */
    @Test
    public void repairMapAddress() {
        MenuActivity menu = openFunction(0);
        View d = openClient(menu, clientList(), 1);
        // button3 asks for confirmation first; ok() accepts it, then the result arrives as a
        // second dialog.
        d.findViewById(R.id.button3).performClick();
        assertEquals(menu.getString(R.string.isRepairMap), dialogText());
        ok();
        waitForDialog(menu.getString(R.string.RepairSuccess));
        menu.onBackPressed();
        clientList();
        // button5 on the client list opens the map, which must now include row 1's client.
        screen(menu).findViewById(R.id.button5).performClick();
        MapsActivity map = next(menu, MapsActivity.class);
        waitFor("the marker", () -> markers(map).contains("Tabacchi Centrale"));
    }

    /** Error replies to linking and map repair: an account linked to another client, an unknown account, an address the geocoder cannot place. */
    @Test
    public void detailErrorReplies() {
        MenuActivity menu = openFunction(0);
        View d = openClient(menu, clientList(), 1);
        // This account already belongs to row 0's client.
        Dialog link = linkDialog(d, "bar.roma@example.com");
        assertEquals(menu.getString(R.string.AssociateExist), tap(link.findViewById(R.id.ok)));
        ((EditText) link.findViewById(R.id.clientEmail)).setText("nobody@example.com");
        // The same dialog is reused for the second error, so no new dialog is opened.
        assertEquals(menu.getString(R.string.linkedError), tap(link.findViewById(R.id.ok)));
        link.findViewById(R.id.cancel).performClick();
        d.findViewById(R.id.button5).performClick();
        ClientInfoActivity form = next(menu, ClientInfoActivity.class);
        // Changes row 1's city and zip before the second repair attempt, which ends in RepairFail.
        ClientInfoActivity.et_city.setText("Pavia");
        ClientInfoActivity.et_zip.setText("27100");
        saveAndClose(form);
        d.findViewById(R.id.button3).performClick();
        ok();
        waitForDialog(menu.getString(R.string.RepairFail));
    }
}

/*
 * Tests the order and sales-document screens of the Function tab against the test server. It lists
 * orders by status tab, opens an order's lines, changes quantities by pack and by colour, deletes
 * lines and whole orders, confirms an order, checks that changes are refused once the order is
 * confirmed elsewhere, and compares 路单 with 发票 totals. Screen parts are reached through static
 * fields of the fragments and of MenuActivity. Before an action, the helpers set an adapter field
 * to null, then wait until it is set again; that is how they know the server's reply is on screen.
 * row and shown turn a visible row into its texts joined by " | ", so checks compare plain
 * strings.
 */
package com.veldalin.salesman.function;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.AppTest;
import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.function.listener.OrderDetailOnItemClick;
import com.veldalin.salesman.util.OApi;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen, so that the rows the tests read through getChildAt are laid out as children of
 * their list.
 */
@Config(qualifiers = "h1000dp")
public class OrderTest extends AppTest {

    /**
     * The static type and selectType fields must be set before the tab's item 2 is opened, because
     * they choose which status and document kind the list loads first.
     */
    private void openOrders() {
        OrderFragment.type = "待确定";
        OrderFragment.selectType = "订货单";
        list(() -> openFunction(2));
    }

    /**
     * Clearing adapter1 first keeps waitFor from ending on an adapter left by an earlier load; it
     * ends only when the reply to this action has filled the list.
     */
    private static void list(Runnable action) {
        OrderFragment.adapter1 = null;
        action.run();
        waitFor("the order list", () -> OrderFragment.adapter1 != null);
    }

    /**
     * Selecting a status tab reloads the order list, so it goes through list.
     */
    private static void tab(int position) {
        list(() -> ((TabLayout) MenuActivity.activity.findViewById(R.id.tablayout)).getTabAt(position).select());
    }

    /**
     * Clicking a row loads that order's lines; the detail adapter is cleared first for the same
     * reason as in list.
     */
    private static void open(int position) {
        OrderDetailFragment.adapter = null;
        click(OrderFragment.listView1, position);
        waitFor("the order lines", () -> OrderDetailFragment.adapter != null);
    }

    /**
     * The detail screen's button1 goes back to the list, which reloads. Opening the order again
     * then shows the lines as the server now holds them.
     */
    private static void reopen(int position) {
        list(() -> MenuActivity.mOrderDetailFragment.getView().findViewById(R.id.button1).performClick());
        open(position);
    }

    /**
     * Idles the main looper so that pending layout runs first. getChildAt counts only visible
     * children, so the first visible position is subtracted: with rows 2 onward shown, position 3
     * is child 1.
     */
    static String row(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return shown(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /**
     * Walks the view tree depth first. Hidden or missing views give "", and each shown TextView
     * gives its text plus " | ". An empty text therefore still adds " | ", which is why expected
     * rows contain "|  |".
     */
    static String shown(View v) {
        if (v == null || !v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " | ";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Clicks a button inside a visible line, addressed as in row. It then waits until the swipe
     * layout stops refreshing, which marks the end of the server round trip.
     */
    private static void tap(int position, int button) {
        ListView lines = OrderDetailFragment.listView1;
        lines.getChildAt(position - lines.getFirstVisiblePosition()).findViewById(button).performClick();
        waitFor("the reply", () -> !MenuActivity.mOrderDetailFragment.mSwipeLayout1.isRefreshing());
    }

    /**
     * Reads a text from the current order detail screen's view.
     */
    private static String text(int id) {
        return text(MenuActivity.mOrderDetailFragment.getView(), id);
    }

    /** Orders listed by status tab; a non-pending order opens read-only with its lines and taxed totals. */
    @Test
    public void listByStatusAndOpenOrder() {
        openOrders();
        assertEquals(2, OrderFragment.listView1.getCount());
        // The 路单 order shows a single total, while the 发票 order splits it: IVA € 48.58 is 22% of
        // 220.83, and the two add up to 269.41.
        assertThat(row(OrderFragment.listView1, 0), startsWith("5002 | 待确定 | Negozio Nuovo Sas | Totale € 67.2 | 路单 | "));
        assertThat(row(OrderFragment.listView1, 1), startsWith("5001 | 待确定 | Bar Roma | Totale IVA inclusa € 269.41 | Imponibile € 220.83 | IVA € 48.58 | 发票 | "));
        tab(1);
        assertEquals(1, OrderFragment.listView1.getCount());
        assertThat(row(OrderFragment.listView1, 0), startsWith("5003 | 未发货 | Tabacchi Centrale | Totale IVA inclusa € 116.21 | "));
        open(0);
        assertEquals("N. documento : 5003", text(R.id.title));
        assertThat(row(OrderDetailFragment.listView1, 0), containsString("Quaderno A4 a righe | 8001234000059 |"));
        assertThat(row(OrderDetailFragment.listView1, 0), containsString(" X 50"));
        assertThat(row(OrderDetailFragment.listView1, 1), containsString("Set 5 coltelli | 8001234000028 |  | € 24.00 |  X 1 | "));
        // On an order that is not pending, the lines have no visible add button, and the confirm
        // button below is hidden too.
        assertFalse(OrderDetailFragment.listView1.getChildAt(0).findViewById(R.id.add).isShown());
        // Same split as in the list: 20.96 is 22% of 95.25 rounded, and 95.25 plus 20.96 is
        // 116.21.
        assertEquals("Imponibile: 95.25", text(R.id.taxAmount));
        assertEquals("IVA: € 20.96", text(R.id.tax));
        assertEquals("Totale IVA inclusa: € 116.21", text(R.id.Amount));
        assertFalse(MenuActivity.mOrderDetailFragment.getView().findViewById(R.id.comferma).isShown());
    }

    /** +/- by pack, swipe-menu delete, and minus to zero (cancel keeps the line, OK deletes it), as read back. */
    @Test
    public void changeQuantitiesAndDeleteLines() {
        openOrders();
        open(1);
        tap(0, R.id.add);
        assertThat(row(OrderDetailFragment.listView1, 0), containsString("Padella antiaderente 28 cm | 8001234000011 |  | € 10.69 |  X 18 | "));
        tap(2, R.id.minus);
        assertThat(row(OrderDetailFragment.listView1, 2), containsString(" X 10 | "));
        // The swipe-menu delete asks before removing; after OK, two of the three lines remain.
        swipeDelete(OrderDetailFragment.listView1, 1);
        assertEquals("Eliminare?", dialogText());
        ok();
        assertEquals(2, OrderDetailFragment.listView1.getCount());
        // The line that was at index 2 is now index 1 at X 10; one more minus would reach zero, so
        // the app asks first and cancel keeps the line.
        tap(1, R.id.minus);
        assertEquals("Eliminare?", dialogText());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Reloading from the server shows that cancel kept the line and that the earlier +/-
        // changes were saved.
        reopen(1);
        assertEquals(2, OrderDetailFragment.listView1.getCount());
        assertThat(row(OrderDetailFragment.listView1, 0), containsString(" X 18 | "));
        assertThat(row(OrderDetailFragment.listView1, 1), containsString("Quaderno A4 a righe | 8001234000059 |  | € 1.42 |  X 10 | "));
        assertEquals("Totale: € 252.09", text(R.id.total));
        tap(1, R.id.minus);
        // This time OK deletes the line, and the total drops from 252.09 to 234.7.
        ok();
        assertEquals(1, OrderDetailFragment.listView1.getCount());
        assertEquals("Totale: € 234.7", text(R.id.total));
        // The deletion and the new total hold after a reload.
        reopen(1);
        assertEquals(1, OrderDetailFragment.listView1.getCount());
        assertEquals("Totale: € 234.7", text(R.id.total));
    }

    /**
     * The dialog fetched right after the click is the loading dialog that the press shows; waiting
     * for it to close means the reply has been handled.
     */
    private static void press(Dialog pop, int button) {
        pop.findViewById(button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the reply", () -> !loading.isShowing());
    }

    /**
     * Reads the solid colour of a grid cell's swatch, taken from its GradientDrawable background.
     */
    private static int swatch(int position) {
        View cell = OrderDetailOnItemClick.gridview.getChildAt(position);
        return ((GradientDrawable) cell.findViewById(R.id.colorCode).getBackground()).getColor().getDefaultColor();
    }

    /** Per-colour quantities in the bottom dialog, each swatch in its own colour, as read back. */
    @Test
    public void setColourQuantities() {
        openOrders();
        open(1);
        assertThat(row(OrderDetailFragment.listView1, 1), containsString("Tappetino bagno | 8001234000035 | Rosso : 4,Blu : 4 | "));
        OrderDetailOnItemClick.adapter = null;
        click(OrderDetailFragment.listView1, 1);
        Dialog pop = ShadowDialog.getLatestDialog();
        waitFor("the colours", () -> OrderDetailOnItemClick.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The pop shows both the list price 8.90 and the line's price 8.01; 8.01 is the one used
        // on the order line.
        assertThat(shown(pop.findViewById(android.R.id.content)), startsWith("Tappetino bagno | € 8.90 | € 8.01 | Già ordinato: 8 | "));
        assertThat(shown(OrderDetailOnItemClick.gridview.getChildAt(0)), containsString("Rosso | 4 | "));
        // Expected colours as ARGB ints: the swatches for Rosso, Blu and a third colour.
        assertEquals(0xffff0000, swatch(0));
        assertEquals(0xff0000ff, swatch(1));
        assertEquals(0xff00aa00, swatch(2));
        // Selecting the Blu cell and pressing addPack adds one pack of 4: Blu goes from 4 to 8,
        // and the total ordered from 8 to 12.
        click(OrderDetailOnItemClick.gridview, 1);
        press(pop, R.id.addPack);
        assertEquals("Già ordinato: 12", OrderDetailOnItemClick.orderNum.getText().toString());
        assertThat(row(OrderDetailFragment.listView1, 1), containsString("Rosso : 4,Blu : 8 | € 8.01 |  X 12 | "));
        // Selecting Rosso and pressing meno removes its 4, so the total falls back to 8. After the
        // reload, only Blu : 8 is listed.
        click(OrderDetailOnItemClick.gridview, 0);
        press(pop, R.id.meno);
        assertEquals("Già ordinato: 8", OrderDetailOnItemClick.orderNum.getText().toString());
        // Closing the pop sends nothing more; the reload shows what the two presses saved.
        pop.cancel();
        reopen(1);
        assertThat(row(OrderDetailFragment.listView1, 1), containsString("Tappetino bagno | 8001234000035 | Blu : 8 | € 8.01 |  X 8 | "));
    }

    /**
     * Clicks a button on the detail screen without waiting; callers answer the dialog it opens.
     */
    private static void press(int button) {
        MenuActivity.mOrderDetailFragment.getView().findViewById(button).performClick();
    }

    /** A pending order confirmed with a note moves on to 未发货, note kept. */
    @Test
    public void confirmOrderWithNote() {
        openOrders();
        open(1);
        OrderDetailFragment.lbl_remark.setText("Citofonare Rossi");
        press(R.id.comferma);
        assertEquals("Confermare l'ordine?", dialogText());
        // Answering OK confirms the order and reloads the order list, so the wait goes through
        // list.
        list(AppTest::ok);
        // Only order 5002 is still pending.
        assertEquals(1, OrderFragment.listView1.getCount());
        tab(1);
        assertThat(row(OrderFragment.listView1, 0), startsWith("5001 | 未发货 | Bar Roma | "));
        open(0);
        assertEquals("Citofonare Rossi", text(R.id.remark));
        // On a confirmed order the note is shown but can no longer be edited.
        assertFalse(OrderDetailFragment.lbl_remark.isEnabled());
    }

    /** A deleted pending order leaves the list. */
    @Test
    public void deleteOrder() {
        openOrders();
        // Row 0 is order 5002, the newest, as the list order above shows.
        open(0);
        press(R.id.delete);
        assertEquals("Eliminare l'intero ordine?", dialogText());
        list(AppTest::ok);
        assertEquals(1, OrderFragment.listView1.getCount());
        assertThat(row(OrderFragment.listView1, 0), startsWith("5001 | "));
    }

    /** Once the order was confirmed elsewhere, each change shows noNetWork and the screen stays, a deleted line put back. */
    @Test
    public void refusedChangesShowNoNetwork() {
        openOrders();
        open(1);
        String[] reply = new String[1];
        // Confirms order ORD5001 through the API directly, as another device would. The callback
        // stores the reply so the test can wait for it before making changes.
        OApi.comfermaOrderInfoHttp(MenuActivity.activity, "ORD5001", "", r -> reply[0] = r);
        waitFor("the confirmation elsewhere", () -> reply[0] != null);
        tap(0, R.id.add);
        assertEquals("Errore di rete, riprova", toast());
        // The toast text is the same each time, so its count is recorded first to detect a new
        // toast.
        int before = ShadowToast.shownToastCount();
        swipeDelete(OrderDetailFragment.listView1, 1);
        ok();
        waitFor("the message", () -> ShadowToast.shownToastCount() > before);
        assertEquals("Errore di rete, riprova", toast());
        // The swiped line is put back after the refusal, so all three lines remain.
        assertEquals(3, OrderDetailFragment.listView1.getCount());
        // Confirm and delete each ask for OK, and are each refused with the same toast.
        for (int button : new int[] {R.id.comferma, R.id.delete}) {
            int shown = ShadowToast.shownToastCount();
            press(button);
            ok();
            waitFor("the message", () -> ShadowToast.shownToastCount() > shown);
            assertEquals("Errore di rete, riprova", toast());
        }
        // The screen still shows order 5001 after every refusal.
        assertEquals("N. documento : 5001", text(R.id.title));
    }

    /** Back before the orders or the sales documents arrive leaves the screen without a crash. */
    @Test
    public void backBeforeLists() {
        MenuActivity menu = login();
        menu.onTabSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The sales-document branch below needs the same status filter that openOrders sets.
        OrderFragment.type = "待确定";
        for (String documents : new String[] {"订货单", "出货单"}) {
            OrderFragment.selectType = documents;
            // Opens the orders item and presses back while the server holds its reply, for both
            // document kinds; the reply then lands on a screen already left.
            whileServerWaits(() -> {
                click((AdapterView<?>) menu.findViewById(R.id.gridView1), 2);
                menu.onBackPressed();
            });
        }
        // The function grid is visible again, so back returned to it.
        assertTrue(menu.findViewById(R.id.gridView1).isShown());
    }

    /**
     * check2 switches the list to sales documents, which load into adapter2.
     */
    private static void showSales() {
        OrderFragment.adapter2 = null;
        OrderFragment.check2.performClick();
        waitFor("the sales documents", () -> OrderFragment.adapter2 != null);
    }

    /**
     * Idles after the adapter is set, so the lines are laid out before row reads them; returns the
     * detail fragment held statically by MenuActivity.
     */
    private static SalesDetailFragment openSales(int position) {
        SalesDetailFragment.adapter = null;
        click(OrderFragment.listView2, position);
        waitFor("the document lines", () -> SalesDetailFragment.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        return MenuActivity.mSalesDetailFragment;
    }

    /** Sales documents listed; one opens read-only with its lines, named in the app's language, and totals. */
    @Test
    public void listSalesAndOpenOne() {
        openOrders();
        showSales();
        assertEquals(3, OrderFragment.listView2.getCount());
        assertThat(row(OrderFragment.listView2, 0), startsWith("8003 | 未审核 | Tabacchi Centrale | Totale IVA inclusa € 52.16 | "));
        // 8002 shows a single total without IVA; it is the document reopened as a 路单 below.
        assertThat(row(OrderFragment.listView2, 1), startsWith("8002 | 已审核 | Ferramenta Bianchi | Totale € 28.2 | "));
        SalesDetailFragment sales = openSales(2);
        View screen = sales.getView();
        assertEquals("N. documento : 8001", text(screen, R.id.title));
        assertThat(row(sales.listView1, 0), startsWith("Padella antiaderente 28 cm | 8001234000011 | "));
        assertThat(row(sales.listView1, 0), containsString("€ 11.25 |  X 6 | "));
        // 14.85 is 22% of 67.5, and 67.5 plus 14.85 is 82.35.
        assertEquals("Imponibile: 67.5", text(screen, R.id.taxAmount));
        assertEquals("IVA: € 14.85", text(screen, R.id.tax));
        assertEquals("Totale IVA inclusa: € 82.35", text(screen, R.id.Amount));
        assertFalse(screen.findViewById(R.id.comferma).isShown());
    }

    /** A 路单 counts net-price DdtIsNonTax lines at net and shows no tax; the same lines on a 发票 get IVA (orders and sales). */
    @Test
    public void roadNoteAndInvoiceTotals() {
        openOrders();
        // The third status tab; its first order is a 路单.
        tab(2);
        open(0);
        View screen = MenuActivity.mOrderDetailFragment.getView();
        assertEquals("Totale: € 56.4", text(R.id.Amount));
        // A 路单 hides the tax line and shows only Totale.
        assertFalse(screen.findViewById(R.id.tax).isShown());
        // Switching the static docType and calling Calculation again on the same lines recomputes
        // the totals locally, with no server call, as a 发票 would show them.
        OrderDetailFragment.docType = "发票";
        OrderDetailFragment.Calculation(MenuActivity.activity, OrderDetailFragment.dataList);
        assertEquals("Totale IVA inclusa: € 64.85 | Imponibile: 53.15 | IVA: € 11.69", text(R.id.Amount) + " | " + text(R.id.taxAmount) + " | " + text(R.id.tax));
        // Back to the order list, where the sales documents can be switched on.
        list(() -> screen.findViewById(R.id.button1).performClick());
        showSales();
        SalesDetailFragment sales = openSales(1);
        assertEquals("Totale: € 28.2", text(sales.getView(), R.id.Amount));
        assertFalse(sales.getView().findViewById(R.id.tax).isShown());
        // The same recomputation for the sales document: as a 发票 the total includes IVA.
        SalesDetailFragment.docType = "发票";
        SalesDetailFragment.Calculation(MenuActivity.activity, sales.dataList);
        assertEquals("Totale IVA inclusa: € 32.42", text(sales.getView(), R.id.Amount));
    }
}

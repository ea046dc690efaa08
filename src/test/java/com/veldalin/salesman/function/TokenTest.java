/*
 * Robolectric tests drive the token screen, reached as function entry 1, against server data. They
 * cover listing, type filtering, creating tokens, showing and sharing credentials, deletion, and
 * opening a token's users and a user's details. Most waits first capture the current static
 * dataList or adapter object and then wait until the fragment replaces it, so a fresh reply is
 * detected even when it holds the same data. Rows are checked by building each row view from the
 * adapter and flattening it to "password type [button]". The test that changes
 * OApi.URL_DELETETOKEN restores it in a finally block, since the static value outlives the test.
 */
package com.veldalin.salesman.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;

import com.veldalin.salesman.AppTest;
import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.function.listener.InsertTokenOnClick;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Tokens from the Function grid against the server's tokens of Mario Rossi at SV1001 (ids 5,4,3,2,1). */
public class TokenTest extends AppTest {
    /**
     * Set by open() and used for back presses, started activities and string lookups.
     */
    private MenuActivity menu;

    private void open() {
        // The wait compares by identity with this object, so only a newly assigned list ends it.
        Object old = TokenFragment.dataList;
        menu = openFunction(1);
        waitFor("the tokens", () -> TokenFragment.dataList != old);
    }

    /**
     * Pops back to the Function grid and taps entry 1 again so the token screen is built anew.
     */
    private void reopen() {
        FunctionFragment.fm.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        click((AdapterView<?>) menu.findViewById(R.id.gridView1), 1);
        waitFor("the tokens", () -> TokenFragment.listView1.getAdapter() != null);
    }

    /**
     * Tapping a token row opens its user list. The helper waits for a user adapter other than the
     * one seen before and returns that list.
     */
    private ListView users(int row) {
        Object old = TokenUserListFragment.adapter;
        click(TokenFragment.listView1, row);
        waitFor("the users", () -> TokenUserListFragment.adapter != old);
        return TokenUserListFragment.listView1;
    }

    /**
     * Popping the details reloads the user list, which is detected by a new adapter, before
     * another user's details are opened. Returns that user's activation switch.
     */
    private Switch backAndOpenUser(int row) {
        Object old = TokenUserListFragment.adapter;
        FunctionFragment.fm.popBackStack();
        waitFor("the users again", () -> TokenUserListFragment.adapter != old);
        click(TokenUserListFragment.listView1, row);
        return MenuActivity.mTokenUserInfoFragment.getView().findViewById(R.id.isActivity);
    }

    private void refresh() {
        Object old = TokenFragment.dataList;
        TokenFragment.mfragment.onRefresh();
        waitFor("the tokens again", () -> TokenFragment.dataList != old);
    }

    /**
     * Idling lets the spinner's selection listener apply the filter before rows are read.
     */
    private void filter(int position) {
        TokenFragment.spinner1.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String s(int id) {
        return menu.getString(id);
    }

    /**
     * Passing a null convertView builds a fresh view for every position, so the text comes from
     * the adapter's current data and not from what is laid out on screen.
     */
    private List<String> rows() {
        ListView list = TokenFragment.listView1;
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(text(row, R.id.passWord) + " " + text(row, R.id.type) + " [" + text(row, R.id.btn) + "]");
        }
        return out;
    }

    /**
     * Keeps each row's text up to its first space, the password, and joins them with single
     * spaces.
     */
    private String passwords() {
        StringBuilder b = new StringBuilder();
        for (String row : rows()) b.append(row.substring(0, row.indexOf(' '))).append(' ');
        return b.toString().trim();
    }

    /**
     * The button is clicked on a freshly built row view, so its listener is the one the adapter
     * binds for that position.
     */
    private void rowButton(int position) {
        ListView list = TokenFragment.listView1;
        list.getAdapter().getView(position, null, list).findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * b5 opens the insert dialog. For a fixed token, button2 selects fixed-code entry before the
     * code is typed, and imageView2 confirms.
     */
    private void createToken(boolean fixed, String code) {
        TokenFragment.b5.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (fixed) d.findViewById(R.id.button2).performClick();
        InsertTokenOnClick.edit.setText(code);
        d.findViewById(R.id.imageView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Token validity: 24 hours after GenerateTime, and the row label and button per state. */
    @Test
    public void validityAndLabels() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis(), h = 3600000;
        // Tokens last 24 hours from generation. Generated 24h minus 100 s ago leaves 100 s, shown
        // as "0h 1m" with minutes rounded down. One second past 24 hours, or an unparseable time,
        // yields an empty string.
        assertEquals("0h 1m", CommonUtils.dateDiff(f.format(new Date(now - 24 * h + 100000))));
        assertEquals("", CommonUtils.dateDiff(f.format(new Date(now - 24 * h - 1000))));
        assertEquals("", CommonUtils.dateDiff("never"));
        open();
        List<String> rows = rows();
        // Row order: a fixed token offers send; a used token shows its linked account with a view
        // button; an expired token offers delete; a valid unused one shows its remaining time.
        assertEquals("1357 " + s(R.string.fisso) + " [" + s(R.string.send) + "]", rows.get(0));
        assertEquals("902117 " + s(R.string.areadyLink) + " : guest.user@example.com [" + s(R.string.view) + "]", rows.get(1));
        assertEquals("174635 " + s(R.string.expired) + " [" + s(R.string.delete) + "]", rows.get(2));
        assertEquals("583920 " + s(R.string.remainTime) + " : 21h 59m [" + s(R.string.send) + "]", rows.get(3));
    }

    /** The salesman's tokens are listed, and each of the five entries of the type spinner filters them. */
    @Test
    public void listAndFilterByType() {
        open();
        // Spinner position 0 shows all five tokens in server order.
        assertEquals("1357 902117 174635 583920 2468", passwords());
        filter(2);
        // Position 2 keeps only the valid unused dynamic token.
        assertEquals("583920", passwords());
        filter(3);
        // Position 3 keeps tokens that have users, which includes the fixed token 2468.
        assertEquals("902117 2468", passwords());
        filter(4);
        // Position 4 keeps the expired token, and position 1 keeps the two fixed ones.
        assertEquals("174635", passwords());
        filter(1);
        assertEquals("1357 2468", passwords());
        filter(0);
        assertEquals("1357 902117 174635 583920 2468", passwords());
    }

    /** A generated and a fixed-code token are created, their credentials shown and listed. */
    @Test
    public void createGeneratedAndFixedToken() {
        open();
        createToken(false, "");
        // The new token is put first, making six rows.
        waitFor("the new token", () -> rows().size() == 6);
        String code = passwords().split(" ")[0];
        // A generated code is six digits, shown in the dialog with account 1001. Only seconds have
        // passed, so 24 hours rounds down to "23h 59m".
        assertTrue(code, code.matches("\\d{6}"));
        assertEquals(s(R.string.common_account) + " : 1001\n" + s(R.string.common_password) + " : " + code, dialogText());
        assertEquals(code + " " + s(R.string.remainTime) + " : 23h 59m [" + s(R.string.send) + "]", rows().get(0));
        ok();
        createToken(true, "4321");
        waitFor("the fixed token", () -> rows().size() == 7);
        assertTrue(dialogText().endsWith(" : 4321"));
        assertEquals("4321 " + s(R.string.fisso) + " [" + s(R.string.send) + "]", rows().get(0));
    }

    /** A fixed code must have 4 to 6 digits; otherwise the dialog stays and nothing is created. */
    @Test
    public void fixedCodeCheck() {
        open();
        // An empty code, three digits and seven digits are each rejected. Exactly one toast per
        // try shows the dialog rejected it itself, and the dialog stays open.
        for (String code : new String[]{"", "123", "1234567"}) {
            int shown = ShadowToast.shownToastCount();
            createToken(true, code);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(s(R.string.writeToken), toast());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // After a server refresh, still five rows, so no rejected code reached the server.
        refresh();
        assertEquals(5, rows().size());
    }

    /** The row button shows a token's account and password, and send shares them. */
    @Test
    public void viewAndSendCredentials() {
        open();
        // Row 0's send button shows the fixed token's credentials.
        rowButton(0);
        assertTrue(dialogText().endsWith(" : 1357"));
        ok();
        rowButton(3);
        String creds = s(R.string.common_account) + " : 1001\n" + s(R.string.common_password) + " : 583920";
        assertEquals(creds, dialogText());
        // The neutral button shares the credentials through a chooser that wraps the send intent,
        // whose text equals the dialog text.
        answer(DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(creds, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Delete by swipe menu and by the expired row's button; a used token is refused. */
    @Test
    public void deleteToken() {
        open();
        // Swiping the used token at row 1 is refused with a toast and asks for no confirmation.
        swipeDelete(TokenFragment.listView1, 1);
        assertEquals(s(R.string.existToken), toast());
        swipeDelete(TokenFragment.listView1, 3);
        assertEquals(s(R.string.isDelete), dialogText());
        ok();
        // The unused token is removed locally, leaving 1357, 902117, 174635 and 2468. The expired
        // token is still at index 2, where its delete button is tapped next.
        waitFor("the row to go", () -> rows().size() == 4);
        rowButton(2);
        ok();
        waitFor("the row to go", () -> rows().size() == 3);
        refresh();
        // The refresh confirms the server deleted both tokens.
        assertEquals("1357 902117 2468", passwords());
    }

    /** Token delete with the network down: the swiped or tapped row stays and the user is told. */
    @Test
    public void deleteTokenOffline() throws IOException {
        open();
        String url = OApi.URL_DELETETOKEN;
        // Binding port 0 takes a free port. Closing the socket leaves nothing listening there, so
        // delete requests to that URL fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            OApi.URL_DELETETOKEN = "http://localhost:" + closed.getLocalPort() + "/";
        }
        try {
            swipeDelete(TokenFragment.listView1, 3);
            ok();
            settle();
            assertEquals(s(R.string.noNetWork), toast());
            rowButton(2);
            ok();
            settle();
            // Neither the swiped nor the tapped row was removed.
            assertEquals(5, rows().size());
        } finally {
            OApi.URL_DELETETOKEN = url;
        }
    }

    /** Back before the tokens, a token's users or a user's details arrive leaves the screen without a crash. */
    @Test
    public void backBeforeReplies() {
        open();
        whileServerWaits(() -> {
            // Row 4 is the fixed token with users. Back is pressed while the server holds the user
            // list.
            click(TokenFragment.listView1, 4);
            menu.onBackPressed();
        });
        whileServerWaits(() -> {
            // Row 1, the used dynamic token, opens its user's details directly, so this back press
            // comes before those details arrive.
            click(TokenFragment.listView1, 1);
            menu.onBackPressed();
        });
        whileServerWaits(() -> {
            // Leaves the token screen, opens it again, and backs out before the token list
            // arrives.
            menu.onBackPressed();
            click((AdapterView<?>) menu.findViewById(R.id.gridView1), 1);
            menu.onBackPressed();
        });
        assertTrue(menu.findViewById(R.id.gridView1).isShown());
    }

    /** Under a type filter the swiped or tapped row's token is deleted and the row goes. */
    @Test
    public void deleteUnderFilter() {
        open();
        // Under filter 2, row 0 is 583920, not the unfiltered row 0 (1357), so the delete must
        // reach the filtered token.
        filter(2);
        swipeDelete(TokenFragment.listView1, 0);
        ok();
        waitFor("the row to go", () -> rows().isEmpty());
        // Filter 4 likewise leaves only the expired 174635 at row 0.
        filter(4);
        rowButton(0);
        ok();
        waitFor("the row to go", () -> rows().isEmpty());
        refresh();
        filter(0);
        assertEquals("1357 902117 2468", passwords());
    }

    /** A fixed token lists its users; a user and a used dynamic token open the user's details. */
    @Test
    public void seeTokenUsers() {
        open();
        // Row 4 is the fixed token 2468. Its first user has local info 1001, and its second has
        // none.
        ListView list = users(4);
        View bar = list.getAdapter().getView(0, null, list), anna = list.getAdapter().getView(1, null, list);
        assertEquals(s(R.string.areadyLink) + " : bar.roma@example.com", text(bar, R.id.account));
        assertEquals(s(R.string.localInfo) + " : 1001", text(bar, R.id.stauts));
        assertEquals(s(R.string.noLocalInfo), text(anna, R.id.stauts));
        click(list, 1);
        View info = MenuActivity.mTokenUserInfoFragment.getView();
        assertEquals("anna.ferri@example.com", text(info, R.id.account));
        assertEquals(s(R.string.noLocalInfo), text(info, R.id.localhost));
        // Pops the details before reopening, so the grid is on top when reopen pops again.
        FunctionFragment.fm.popBackStack();
        reopen();
        // The used dynamic token skips the user list and opens its single user's details.
        click(TokenFragment.listView1, 1);
        waitFor("the user", () -> text(MenuActivity.mTokenUserInfoFragment.getView(), R.id.account).equals("guest.user@example.com"));
    }

    /** A dynamic token without users tells whether it expired or has no user yet. */
    @Test
    public void tokenWithoutUser() {
        open();
        // The expired token's tap gives the expired toast, and the unused one's tap gives the
        // no-user toast. Neither creates a user list fragment.
        click(TokenFragment.listView1, 2);
        assertEquals(s(R.string.expired), toast());
        click(TokenFragment.listView1, 3);
        assertEquals(s(R.string.noLocalInfo), toast());
        assertNull(MenuActivity.mTokenUserListFragment);
    }

    /** The switch activates a token user on the server; a user with a local client cannot be switched. */
    @Test
    public void activateTokenUser() {
        open();
        // The first user of 2468 has a local client, so its switch is disabled.
        click(users(4), 0);
        assertFalse(((Switch) MenuActivity.mTokenUserInfoFragment.getView().findViewById(R.id.isActivity)).isEnabled());
        Switch anna = backAndOpenUser(1);
        assertTrue(anna.isEnabled());
        assertFalse(anna.isChecked());
        anna.performClick();
        settle();
        // Reopening the user's details reloads them, and the checked switch shows the server
        // stored the activation.
        assertTrue(backAndOpenUser(1).isChecked());
    }

    /** After a new token or reopening the screen, the rows tapped are the rows the filter shows. */
    @Test
    public void filterStateAfterInsertAndReopen() {
        open();
        filter(1);
        // Creating a token reloads the list, detected by a new dataList object.
        Object old = TokenFragment.dataList;
        createToken(true, "4321");
        waitFor("the list again", () -> TokenFragment.dataList != old);
        ok();
        // Under the fixed filter, 4321 comes first and 1357 second.
        assertEquals("1357", passwords().split(" ")[1]);
        // Tapping row 1 opens 1357's users, an empty list, which proves the tap maps through the
        // filter.
        assertEquals(0, users(1).getAdapter().getCount());
        FunctionFragment.fm.popBackStack();
        reopen();
        // After reopening, the list shows all tokens led by 4321. Row 4 is the unused 583920,
        // whose tap gives the no-user toast.
        click(TokenFragment.listView1, 4);
        assertEquals(s(R.string.noLocalInfo), toast());
    }
}

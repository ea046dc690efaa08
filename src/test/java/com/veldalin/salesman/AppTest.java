package com.veldalin.salesman;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.http.OkHttpEngine;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.util.MainControll;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import salesserver.SalesServer;

/**
 * Base of the app's tests: the backend stand-in of stubs/server runs in-process (one per JVM, its state
 * reloaded from the data file before each test) and the app is pointed at it by the salesman.server
 * setting, set here before OApi is first loaded. The helpers do the host's part: start the activities
 * the app asks for, run the main looper until an HTTP reply has been handled, answer dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final SalesServer server;

    static {
        try {
            server = new SalesServer(0, "stubs/server/data.txt");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("salesman.server", server.getUrl());
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request sent has had its reply handled by the app. */
    protected static void settle() {
        OkHttpClient client;
        try {
            Field f = OkHttpEngine.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            client = (OkHttpClient) f.get(OkHttpEngine.getInstance(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor("the replies", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs steps while the server holds its replies (a slow network), then lets the replies reach the app. */
    protected static void whileServerWaits(Runnable steps) {
        synchronized (server) {
            steps.run();
        }
        settle();
    }

    /** Starts, as the host does, the activity that the given one asked for, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        started = Robolectric.buildActivity(type, intent).setup();
        return (T) started.get();
    }

    /** The controller of the activity next() started last, for a test that takes it on to its end as the host does. */
    protected static ActivityController<?> started;

    /** Logs in on the launcher with the phone account of the data file and opens MenuActivity. */
    protected static MenuActivity login() {
        MenuActivity menu = logIn(Robolectric.buildActivity(TelLoginActivity.class).setup().get(), "3331234567", "123456");
        // the supplier tab picks the first supplier when it has loaded them
        waitFor("a supplier", () -> !MainControll.supplierID.equals(""));
        return menu;
    }

    /** Logs in, opens the Function tab and taps grid item position (0 clients, 1 tokens, 2 documents, 3 products). */
    protected static MenuActivity openFunction(int position) {
        MenuActivity menu = login();
        openFunction(menu, position);
        return menu;
    }

    /** Opens the Function tab of menu and taps its grid item position. */
    protected static void openFunction(MenuActivity menu, int position) {
        menu.onTabSelected(1);
        waitFor("the function grid", () -> FunctionFragment.fm != null);
        click((AdapterView<?>) menu.findViewById(R.id.gridView1), position);
    }

    /** Taps row position of a list or grid, as a user's tap does. */
    protected static void click(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        View row = adapter.getView(position, null, list);
        list.performItemClick(row, position, adapter.getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last (an AlertDialog's BUTTON_POSITIVE/NEGATIVE/NEUTRAL). */
    protected static void answer(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void ok() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the AlertDialog shown last. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Clicks the view and returns the text of the toast it leads to. */
    protected static String tap(View view) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        waitFor("a message", () -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Waits for an AlertDialog (not the loading dialog) and returns its message. */
    protected static String dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return dialogText();
    }

    /** Logs in on a login screen (phone or e-mail) and returns the MenuActivity it opens. */
    protected static MenuActivity logIn(Activity screen, String user, String pass) {
        ((EditText) screen.findViewById(R.id.username)).setText(user);
        ((EditText) screen.findViewById(R.id.password)).setText(pass);
        screen.findViewById(R.id.login).performClick();
        return next(screen, MenuActivity.class);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags row position of a swipe-menu list to the left and taps the menu's delete item. */
    protected static void swipeDelete(ListView lines, int position) {
        View line = lines.getChildAt(position - lines.getFirstVisiblePosition());
        float y = line.getTop() + line.getHeight() / 2f, w = lines.getWidth();
        touch(lines, MotionEvent.ACTION_DOWN, w - 20, y);
        touch(lines, MotionEvent.ACTION_MOVE, w - 100, y);
        touch(lines, MotionEvent.ACTION_MOVE, w - 300, y);
        touch(lines, MotionEvent.ACTION_UP, w - 300, y);
        touch(lines, MotionEvent.ACTION_DOWN, w - 30, y);
        touch(lines, MotionEvent.ACTION_UP, w - 30, y);
    }
}

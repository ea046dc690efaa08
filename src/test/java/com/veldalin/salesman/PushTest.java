/*
 * Calls the push receiver directly with a notification-opened intent that carries a JSON extra,
 * and checks what follows in three cases. When the app is in the foreground and the type is not
 * "send", a login screen opens as a new task with the extra passed along, and the session is kept.
 * A "send" push only broadcasts a badge count. When the app is in the background, the session is
 * also cleared. Results are read back from the Robolectric shadows of the application, its package
 * manager and its activity manager.
 */
package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.veldalin.salesman.jpush.MyReceiver;
import com.veldalin.salesman.login.TelLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class PushTest extends AppTest {

    /**
     * The context handed to the receiver; the activities and broadcasts it starts are recorded on
     * this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An opened push of another type (or bad JSON), app in the foreground, opens the login screen with the push extras and keeps the session. */
    @Test
    public void openedPushOpensLogin() {
        MenuActivity menu = login();
        // Covers a JSON push of another type and an extra that is not JSON at all; both must give
        // the same outcome. Each pass consumes one started intent.
        for (String extra : new String[]{"{\"type\":\"order\",\"quantity\":2}", "not json"}) {
            new MyReceiver().onReceive(app, opened(extra));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(TelLoginActivity.class.getName(), started.getComponent().getClassName());
            // The flag is needed because the start comes from a receiver's application context,
            // not from an activity.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(extra, started.getStringExtra("cn.jpush.android.EXTRA"));
        }
        assertFalse(menu.isFinishing());
        assertEquals("123456", prefs().getString("passWord", ""));
    }

    /** A "send" push sets the launcher badge to its quantity and opens nothing. */
    @Test
    public void sendPushSetsBadge() {
        // Registers a launcher receiver that listens for the badge action, so the package manager
        // has one to report.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        new MyReceiver().onReceive(app, opened("{\"type\":\"send\",\"quantity\":5}"));
        // The first broadcast sent after onReceive; quantity 5 from the JSON must arrive as
        // badge_count.
        Intent badge = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** With the app in the background, a push that is not "send" also logs out: session cleared, menu closed. */
    @Test
    public void backgroundPushLogsOut() {
        MenuActivity menu = login();
        // A cached importance makes the app's only listed process look as if it were in the
        // background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        new MyReceiver().onReceive(app, opened("{\"type\":\"order\",\"quantity\":1}"));
        assertTrue(menu.isFinishing());
        assertEquals("", prefs().getString("userName", "?") + prefs().getString("supplierID", "?"));
        assertEquals(TelLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the notification-opened intent that the receiver is handed; extra is the raw push
     * payload.
     */
    private static Intent opened(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
    }
}

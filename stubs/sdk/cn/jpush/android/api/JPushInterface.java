// Stand-in for the JPush client SDK (JPushInterface). No push connection: init only logs, and the
// registration id is a stable id made from this device's ANDROID_ID.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            System.out.println("[JPush] init, registration id: " + getRegistrationID(context));
        }
    }

    // 同一设备始终返回同一个ID，从不为null
    public static String getRegistrationID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0) {
            // no ANDROID_ID: a random id kept in this app's preferences
            SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
            androidId = sp.getString("device", null);
            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
                sp.edit().putString("device", androidId).commit();
            }
        }
        return UUID.nameUUIDFromBytes(("jpush:" + androidId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}

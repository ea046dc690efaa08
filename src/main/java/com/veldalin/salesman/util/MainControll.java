package com.veldalin.salesman.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Locale;

/**
 * 会话信息: filled only by setInfo from the "userInfo" preferences.
 */
public class MainControll {

    public static String username;
    public static String password;
    public static String userID;
    public static String APNSToken;
    // 设备ID, sent as udid
    public static String androidId;
    public static String supplierID;
    public static String supplierName;
    public static String salesman;
    public static String salesmanID;
    public static int nodeID;
    // "中文" or "italiano"
    public static String language;

    /**
     * Reads the keys the callers have just committed. Strings default to "", nodeID to 1.
     */
    public static void setInfo(SharedPreferences sp, Context context) {
        username = sp.getString("userName", "");
        password = sp.getString("passWord", "");
        userID = sp.getString("userID", "");
        APNSToken = sp.getString("APNSToken", "");
        supplierID = sp.getString("supplierID", "");
        supplierName = sp.getString("supplierName", "");
        salesman = sp.getString("salesman", "");
        salesmanID = sp.getString("salesmanID", "");
        nodeID = sp.getInt("nodeID", 1);
        // 语言: 未选择时按 languageCode 或系统语言
        String code = sp.getString("languageCode", Locale.getDefault().toString());
        language = sp.getString("language", code.startsWith("zh") ? "中文" : "italiano");
        // same value OApi.loginHttp sends as udid
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}

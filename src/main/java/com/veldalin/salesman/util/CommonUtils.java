/*
 * Static helpers used across the app's screens. They cover confirm and tip dialogs, a date-range
 * picker returning yyyyMMdd strings, request signing via md5, month bounds, and applying the saved
 * language to resources. They also include token helpers that show and share credentials and
 * report the time left in a token's 24-hour validity.
 */
package com.veldalin.salesman.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.ICallBackDate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公共方法: dialogs, sign, dates, language.
 */
public class CommonUtils {

    /** Token 有效期: 24 小时 */
    private static final long TOKEN_VALID_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 加载对话框, returned not shown.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView. Android refuses feature requests
        // once content has been added.
        dialog.setContentView(v);
        return dialog;
    }

    /**
     * 确认对话框: callBack runs on OK only.
     */
    public static void TipsDialog(Context context, String msg, final ICallBack callBack) {
        // The cancel button has no listener, so cancelling or pressing back just dismisses and
        // never calls callBack.
        new AlertDialog.Builder(context)
                .setTitle(R.string.tipsInfo)
                .setMessage(msg)
                .setPositiveButton(R.string.okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton(R.string.noButton, null)
                .show();
    }

    /**
     * 提示对话框: one OK button, callBack runs on OK.
     */
    public static void TipsDialog1(Context context, String msg, final ICallBack callBack) {
        // Not cancelable, so back and outside taps cannot close it. The only way out is OK, which
        // always runs callBack.
        new AlertDialog.Builder(context)
                .setTitle(R.string.tipsInfo)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .show();
    }

    /**
     * 签名 = md5(info + udid), null taken as "".
     */
    public static String getSign(String info, String udid) {
        // The parts are joined with no separator. Null and "" sign the same, and ("ab","c") signs
        // the same as ("a","bc").
        return md5.Encryptionmd5((info == null ? "" : info) + (udid == null ? "" : udid));
    }

    /**
     * True when this app's process is not in the foreground.
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (context.getPackageName().equals(info.processName)) {
                    // Any importance other than foreground counts as background, including
                    // visible.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Also reached when the process list is null or this package's process is not in it.
        return true;
    }

    /**
     * 四舍五入 to scale decimals.
     */
    public static double round(double value, int scale) {
        // Double.toString gives BigDecimal the short decimal text rather than the binary value. So
        // round(2.675, 2) gives 2.68, whereas new BigDecimal(2.675) would hold 2.67499… and give
        // 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 选择开始和结束日期, handed on as yyyyMMdd.
     */
    public static void DateDialog(Context context, final ICallBackDate callBack) {
        View v = LayoutInflater.from(context).inflate(R.layout.common_date_dialog, null);
        final DatePicker start = (DatePicker) v.findViewById(R.id.common_start);
        final DatePicker end = (DatePicker) v.findViewById(R.id.common_end);
        // 默认本月
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, which matches what DatePicker.updateDate expects, so no
        // conversion is needed here.
        int m = calendar.get(Calendar.MONTH);
        start.updateDate(y, m, 1);
        // getActualMaximum gives the length of the current month (28–31), so the default range is
        // the first to the last day of this month.
        end.updateDate(y, m, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setTitle(R.string.selectDate)
                .setView(v)
                .setPositiveButton(R.string.okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pickers are read when OK is pressed, so the strings reflect the
                        // user's final choice.
                        callBack.onSuccess(formatDate(start), formatDate(end));
                    }
                })
                .setNegativeButton(R.string.noButton, null)
                .show();
    }

    private static String formatDate(DatePicker picker) {
        // getMonth is 0-based, hence +1. Locale.US keeps the digits ASCII. For example, day 5 with
        // month index 2 of year Y yields Y padded to four digits followed by "0305".
        return String.format(Locale.US, "%04d%02d%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    /**
     * 月初, month 1-12.
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time of day, so the result is local midnight rather than "now"
        // moved to the 1st.
        cal.clear();
        // Converts the 1–12 month to Calendar's 0–11.
        cal.set(year, month - 1, 1);
        return cal.getTime();
    }

    /**
     * 月末, month 1-12.
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // The day is set to 1 first so getActualMaximum measures the target month. For example,
        // month 2 gives 29 in a leap year and 28 otherwise. The time stays midnight at the start
        // of that last day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields "" rather than an exception.
            return "";
        }
    }

    /**
     * 切换语言: applies the Locale saved under "languageCode" (zh_CN / it_IT).
     */
    public static void switchLanguage(Context context, SharedPreferences sp) {
        String code = sp.getString("languageCode", "");
        // Nothing is saved, so the current locale is kept.
        if (code.equals("")) {
            return;
        }
        String[] parts = code.split("_");
        // "zh_CN" becomes language "zh" and country "CN". A code with no underscore gets an empty
        // country.
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
        // Both the application's and the given context's resources are updated, so strings loaded
        // through either follow the chosen language.
        updateLocale(context.getApplicationContext().getResources(), locale);
        updateLocale(context.getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Token 账号和密码; "send" hands the text to ACTION_SEND.
     */
    public static void viewTokenDialog(final Context context, String account, String password) {
        // Built once, so the dialog text and the shared text are identical.
        final String text = context.getResources().getString(R.string.common_account) + " : " + account + "\n"
                + context.getResources().getString(R.string.common_password) + " : " + password;
        new AlertDialog.Builder(context)
                .setTitle(R.string.token)
                .setMessage(text)
                .setPositiveButton(R.string.okButton, null)
                .setNeutralButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // The chooser lets the user pick the receiving app. OK only dismisses.
                        context.startActivity(Intent.createChooser(intent,
                                context.getResources().getString(R.string.send)));
                    }
                })
                .show();
    }

    /**
     * Token 剩余有效时间 "<h>h <m>m" (valid 24 hours after GenerateTime "yyyy-MM-dd HH:mm:ss");
     * "" once expired or unparsable.
     */
    public static String dateDiff(String generateTime) {
        try {
            // The pattern is parsed in the device's default time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(generateTime);
            // remain = generation time + 24 h − now. For example, a token generated 3 h 30 m ago
            // leaves 20 h 30 m and returns "20h 30m".
            long remain = date.getTime() + TOKEN_VALID_MILLIS - System.currentTimeMillis();
            if (remain <= 0) {
                return "";
            }
            // Truncates to whole minutes, so 59 seconds left still returns "0h 0m" rather than "".
            long minutes = remain / (60 * 1000);
            return (minutes / 60) + "h " + (minutes % 60) + "m";
        } catch (ParseException e) {
            return "";
        }
    }
}

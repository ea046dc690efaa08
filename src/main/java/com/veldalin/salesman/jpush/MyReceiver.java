/*
 * Handles JPush broadcasts by branching on the intent action, and most actions are only logged to
 * standard output. When the user opens a notification, its extra JSON is parsed. A "send" type
 * sets the launcher icon badge to the given quantity. Any other type opens TelLoginActivity in a
 * new task. If the app is in the background, the receiver first clears the stored login fields,
 * calls the logout request and finishes MenuActivity.activity.
 */
package com.veldalin.salesman.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle =intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            System.out.println("接收Registration Id : "+regId);
        }
        else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            System.out.println("接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        }
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            System.out.println("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            System.out.println("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            System.out.println("[MyReceiver] 用户点击打开了通知");
            System.out.println("是否打开："+ CommonUtils.isApplicationInBackground(context));
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // These defaults stay in place when parsing fails, so a malformed or missing extra
            // leaves type empty and falls through to the login path. If "type" parses but
            // "quantity" does not, the badge count stays 0.
            String type = "";
            int quantity = 0;
            try {
                JSONObject jsonObject = new JSONObject(extras);
                type = jsonObject.getString("type");
                quantity = jsonObject.getInt("quantity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For example, extras {"type":"send","quantity":3} set the launcher badge to 3. Any
            // other type, including the empty default, goes to the else branch.
            if (type.equals("send")){
                ShortcutBadger.applyCount(context,quantity);
            }else {
                // The session is torn down only when the app is in the background. In the
                // foreground, the login screen is simply started.
                boolean isBackground = CommonUtils.isApplicationInBackground(context);
                if (isBackground) {
                    // Empty strings overwrite the stored login fields, and
                    // commit writes them synchronously.
                    SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                    editor.putString("userName", "");
                    editor.putString("passWord", "");
                    editor.putString("userID", "");
                    editor.putString("supplierName", "");
                    editor.putString("supplierID", "");
                    editor.commit();
                    // Logout sends the static MainControll username and password, which are
                    // separate from the preference fields just cleared. Its result is ignored.
                    OApi.logoutHttp(context, MainControll.username, MainControll.password, new IStringCallBack() {

                        @Override
                        public void onSuccess(String s) {
                        }
                    });
                    // The menu screen is reached through a static field and finished so that it
                    // does not stay under the login screen.
                    MenuActivity.activity.finish();
                    System.out.println("activity:" + MenuActivity.activity);
                }

                Intent i = new Intent(context, TelLoginActivity.class);

                // Passes every JPush extra from the broadcast on to the login screen.
                i.putExtras(bundle);
                // The new-task flag is needed because the activity is started from a receiver
                // Context rather than an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            System.out.println("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the broadcast carries no connection-state extra.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            System.out.println("[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            System.out.println("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


}

/*
 * Logs a user in by checking connectivity, showing a blocking loading dialog and calling
 * OApi.loginHttp, then branching on the "msg" field of the JSON reply. A "timeout" reply blanks
 * the stored credentials, and the Chinese literal reply saves the credentials and the UserID of
 * the first "topics" entry, hands the preferences to MainControll.setInfo, opens MenuActivity and
 * finishes the caller. Any other message is shown as a toast, and an unparsable reply shows the
 * no-network toast. The success branch casts the context to Activity, so callers must pass one.
 */
package com.veldalin.salesman.login.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.IsInternet;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

	public static void loginUser(final Context mContext, final String userName,
			final String passWord, final String APNSToken,
			final String Version) {

		// With no network the method returns here, before any dialog is shown or request is made.
		if (!IsInternet.isNetworkAvalible(mContext)) {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.noNetWork),
					Toast.LENGTH_SHORT).show();
			return;
		}

		final Dialog mDialog = CommonUtils.createLoadingDialog(mContext, "");
		// The dialog cannot be dismissed by the user; only the success callback below dismisses
		// it.
		mDialog.setCancelable(false);
		mDialog.show();
		OApi.loginHttp(mContext, userName, passWord, Version, APNSToken,
				new IStringCallBack() {
					@Override
					public void onSuccess(String str) {
						mDialog.dismiss();
						// The private "userInfo" preferences file holds the keys written below and
						// is later passed to MainControll.setInfo.
						SharedPreferences sharedPreferences = mContext
								.getSharedPreferences("userInfo",
										Context.MODE_PRIVATE);
						try {
							JSONObject json = new JSONObject(str);
							if (json.get("msg").toString()
									.equals("fail")) {
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												R.string.noNetWork),
										Toast.LENGTH_SHORT).show();
								mDialog.dismiss();
							} else {
								System.out.println("data:" + json.get("msg"));

								if (json.get("msg").toString()
										.equals("timeout")) {
									// Only userName, passWord and userID are blanked; APNSToken
									// keeps its value, and no toast or navigation follows.
									SharedPreferences.Editor editor = sharedPreferences
											.edit();
									editor.putString("userName", "");
									editor.putString("passWord", "");
									editor.putString("userID", "");
									editor.commit();
								} else if (json.get("msg").toString()
										.equals("操作成功!!")) {

									// "topics" is read as text and parsed again as an array; if it
									// is empty, get(0) throws a JSONException and the catch below
									// shows the toast.
									JSONArray array = new JSONArray(json.get(
											"topics").toString());
									SharedPreferences.Editor editor = sharedPreferences
											.edit();

									JSONObject obj = (JSONObject) array.get(0);

									editor.putString("userName", userName);
									editor.putString("passWord", passWord);
									editor.putString("userID",
											obj.getString("UserID"));
									editor.putString("APNSToken", APNSToken);
									editor.commit();

									// Runs after commit(), so the preferences it receives already
									// hold the new values.
									MainControll.setInfo(sharedPreferences,
											mContext);

									Intent intent = new Intent(mContext,
											MenuActivity.class);
									// The cast fails with a ClassCastException, which is not
									// caught, if the context is not an Activity.
									mContext.startActivity(intent);
									((Activity) mContext).finish();
								} else {
									// The message text is used as a string resource name;
									// getIdentifier returns 0 when no such resource exists, and
									// then the raw text is shown instead.
									int resId = mContext.getResources()
											.getIdentifier(
													json.get("msg").toString(),
													"string",
													mContext.getPackageName());
									System.out.println("resId:" + resId);
									if(resId != 0){
										Toast.makeText(
												mContext,
												mContext.getResources().getString(resId),
												Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(
												mContext,
												json.get("msg").toString(),
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						} catch (JSONException e) {
							// Reached when the body is not JSON, "msg" or "topics" is missing, or
							// the first topic lacks UserID.
							e.printStackTrace();
							Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

}

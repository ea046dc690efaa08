/*
 * Wraps the app's HTTP calls to its PHP backend as static methods. Each method builds a map of
 * form parameters, posts it through the shared OkHttpEngine instance and passes the outcome to a
 * callback interface supplied by the caller. Most methods read the session from MainControll's
 * static fields and sign either the email or supplierID, joined with md5.Encryptionmd5 of the
 * stored password. They also add udid, userID, APNSToken and operator. In most responses the JSON
 * msg field picks the path: one exact success message leads to parsing the topics array into
 * beans, while noActivaty shows a dialog whose confirmation closes MenuActivity.activity and opens
 * TelLoginActivity. A network error calls onSuccess with "fail" or null, and a non-200 status or a
 * JSON error produces no callback at all.
 */
package com.veldalin.salesman.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.bean.CpflBean;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.bean.ProductColorBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.bean.SupplierBean;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.http.OkHttpEngine;
import com.veldalin.salesman.http.ResultCallBack;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.ICategoryCallBack;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.impl.IOrderListCallBack;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.impl.IProductColorCallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.impl.ISupplierCallBack;
import com.veldalin.salesman.impl.ITokenListCallBack;
import com.veldalin.salesman.login.TelLoginActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the endpoint strings and the MainControll session values read inside
 * each method are shared by all callers. Every request method is void, and its result reaches the
 * caller only through the callback object passed in.
 */
public class OApi {

    // 服务器地址: 系统属性 salesman.server 可替换 (例如 http://127.0.0.1:8080)
    public static String host = System.getProperty("salesman.server", "https://w3.salesvendor.example");
    /**
     * Base query URL that every opr-style endpoint below extends; it ends with '?' so each
     * constant continues directly with the module name and its code/opr pairs. host, url and the
     * URL_ fields are plain static strings joined during class initialisation, so reassigning host
     * or url later leaves the URL_ constants already built unchanged.
     */
    public static String url = host + "/Apis/Phone/V1.3/index.php?";

    /**
     * Account endpoints in this group carry code=main as well as opr, while logout, login and the
     * APNS token update under the same salesman module do not. Each constant is url plus a fixed
     * query tail, so the text after opr= selects the server operation and must be kept exactly as
     * written when editing.
     */
    public static String URL_REGISTER = url+"salesman&code=main&opr=register";
    public static String URL_FORGETTELPASS = url+"salesman&code=main&opr=forgetPass";
    public static String URL_FORGET = url+"salesman&code=main&opr=forget";
    public static String URL_NOTIFICATION = url+"salesman&opr=updateAPNSToken";
    public static String URL_LOGOUT = url+"salesman&opr=logout";
    public static String URL_UPDATEPASS = url+"salesman&code=main&opr=update";
    public static String URL_LOGIN = url+"salesman&opr=loginSalesman";
    public static String URL_VERIFYACCOUNT = url+"salesman&code=main&opr=verficaAccount";
    public static String URL_REGISTERACCOUNT = url+"salesman&code=main&opr=registAccount";
    public static String URL_UPDATEACTIVATE = url+"salesman&code=main&opr=updateActivate";
    public static String URL_UPDATEACLIENTACTIVITY = url+"client&opr=updateAcitvity";
    public static String URL_SUPPLIER = url+"supplier&code=main&opr=salesman";
    /**
     * Client, order and sales constants used by the list and edit calls further down;
     * URL_CLIENTMAP sits under the order module and is the endpoint posted by getClientOrderInfo.
     */
    public static String URL_CLIENT = url+"client&opr=all";
    public static String URL_ASSOCIATE = url+"salesman&opr=associateUser";
    public static String URL_CLIENTORDER = url+"order&opr=getAllToSalesman";
    public static String URL_CLIENTMAP = url+"order&opr=clientMap";
    public static String URL_CLIENTSALES = url+"sales&opr=getAllToSalesman";
    public static String URL_SAVECLIENT = url+"client&opr=saveClient";
    public static String URL_UPDATELONGITUDE = url+"client&opr=updateCoordinateToAndroid";
    public static String URL_GETAllORDER = url+"salesman&opr=getSalesmanOrder";
    public static String URL_DELETEORDER = url+"order&opr=deleteOrder";
    public static String URL_GETALLSALES = url+"salesman&opr=getSalesmanSales";
    public static String URL_GETSALESPRODUCT = url+"sales&opr=salesProductToSalesman";
    public static String URL_ORDERPRODUCT = url+"order&opr=orderProductToSalesman";

    public static String URL_INSERTRODUCT = url+"order&opr=insertOrderProduct";
    /**
     * Order-line editing group: URL_UPDATEPRODUCT, URL_DELETEPRODUCT, URL_UPDATEORDERQUANTITY and
     * URL_COMFERMAORDER are posted by updateOrderProductHttp, deleteOrderProductHttp,
     * updateSalesmanOrderQuantityHttp and comfermaOrderInfoHttp respectively.
     */
    public static String URL_UPDATEPRODUCT = url+"order&opr=updateOrderProduct";
    public static String URL_DELETEPRODUCT = url+"order&opr=deleteOrderProduct";
    public static String URL_UPDATEORDERQUANTITY = url+"order&opr=minusOrderQuantity";
    public static String URL_COMFERMAORDER = url+"order&opr=comfermaOrder";
    public static String URL_PRODUCT = url+"product&opr=productToSalesman";
    public static String URL_CATEGORIE = url+"categorie&opr=categorieToSalesman";
    public static String URL_COLOR = url+"product&opr=colorToOrder";
    /**
     * Token endpoints used by getTokenHttp, addTokenHttp, deleteTokenHttp and
     * getTokenUserListHttp, each signed with regID plus md5.Encryptionmd5 of the password like the
     * other supplier-scoped calls.
     */
    public static String URL_ADDTOKEN = url+"token&opr=addToken";
    public static String URL_DELETETOKEN = url+"token&opr=deleteToken";
    public static String URL_GETTOKEN = url+"token&opr=getToken";
    public static String URL_TOKENUSERLIST = url+"token&opr=tokenUserList";
    public static String URL_TOKENUSERINFO = url+"token&opr=tokenUserInfo";

    public static String URL_LANGUAGE = url+"language&opr=getAll";

    /**
     * Unlike the other endpoints, this is a standalone script path directly under host rather than
     * an opr query on url, and verifyCodeHttp posts to it without udid or sign.
     */
    public static String URL_VERIFYCODE = host + "/Apis/APIAndroid/Login/LoginGetVerifyCode.php";


    /**
     * 注册
     * @param mContext
     * @param email
     * @param pass
     * @param callBack
     */
    public static void registerHttp(Context mContext,final String email, final String pass, final IStringCallBack callBack){
        // Registration and the other account calls near it sign only the email with the device id
        // from MainControll.androidId; the password travels as its own field and is not part of
        // the sign input.
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pass", pass);
        params.put("udid", udid);
        params.put("sign", sign);
        // Callback contract shared by this call and the other calls that return msg: a transport
        // error gives onSuccess("fail") and a 200 response gives the msg field as text. Any other
        // status, or a body that is not JSON with a msg key, gives no callback at all, so callers
        // must not assume a reply always arrives.
        OkHttpEngine.getInstance(mContext).post(URL_REGISTER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                // Only status 200 is handled; for any other status the body is dropped and the
                // caller hears nothing.
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        // get followed by toString accepts a msg of any JSON type, so a numeric
                        // msg arrives as its text form; a missing msg throws JSONException and
                        // ends in the stack trace below with no callback.
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same request shape as registerHttp without the password: email, udid and a sign covering the
     * email and device id only. The msg text is forwarded unchanged, so the caller decides what
     * each server message means.
     */
    public static void forgetHttp(Context mContext,final String email, final IStringCallBack callBack){
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("udid", udid);
        params.put("sign", sign);
        System.out.println("URL_FORGET:"+URL_FORGET);
        OkHttpEngine.getInstance(mContext).post(URL_FORGET, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                // The raw body is printed before the status test, so it is logged even for non-200
                // responses.
                System.out.println("forgetHttp:"+str);
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts the address as recipient together with the entered code and a fixed language value to
     * the standalone verify-code script. No udid, sign or session field is sent, so this call does
     * not depend on MainControll at all; the result follows the same fail/msg/no-callback contract
     * as registerHttp.
     */
    public static void verifyCodeHttp(Context mContext,final String email, final String verifyCode, final IStringCallBack callBack){

        Map<String, String> params = new HashMap<>();
        params.put("recipient", email);
        params.put("verifyCode", verifyCode);
        // The lan value is fixed here and does not follow MainControll.language.
        params.put("lan", "zh");
        OkHttpEngine.getInstance(mContext).post(URL_VERIFYCODE, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queries URL_VERIFYACCOUNT for the email, signed with email and udid; only the msg text comes
     * back, so the caller has to read any account status from that string.
     */
    public static void verifyAccountHttp(Context mContext,final String email, final IStringCallBack callBack){
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_VERIFYACCOUNT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("verifyAccountHttp:"+str);
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The new password goes under the key passWord, not pass as in registerHttp and
     * registAccountHttp; keep that key spelling when editing, because it is what this endpoint
     * receives.
     */
    public static void forgetTelPassWordHttp(Context mContext,final String email, final String pass, final IStringCallBack callBack){
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("passWord", pass);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_FORGETTELPASS, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the same parameters as registerHttp (email, pass, udid and a sign over email and udid)
     * but to URL_REGISTERACCOUNT; the two methods differ only in endpoint.
     */
    public static void registAccountHttp(Context mContext,final String email, final String pass, final IStringCallBack callBack){
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pass", pass);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_REGISTERACCOUNT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String info = jso.get("msg").toString();
                        callBack.onSuccess(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the given credentials with the email-and-udid sign to URL_LOGOUT. Nothing in
     * MainControll is cleared here; the caller receives only the msg text and is left to reset any
     * local session state.
     */
    public static void logoutHttp(Context mContext,final String email, final String pass, final IStringCallBack callBack){
        String udid = MainControll.androidId;
        String sign = CommonUtils.getSign(email, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pass", pass);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_LOGOUT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        callBack.onSuccess(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void loginHttp(Context mContext, final String email, final String pass, final String operation, final String APNSToken, final IStringCallBack callBack){
        // Unlike the other calls, this reads the device id directly from
        // Settings.Secure.ANDROID_ID instead of MainControll.androidId, so login does not depend
        // on that field; the same id signs the email and is sent as udid.
        String udid = Settings.Secure.getString(
                mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String sign = CommonUtils.getSign(email, udid);
        String brand = android.os.Build.BRAND;
        String model= Build.MODEL ;
        String version = Build.VERSION.RELEASE;
        // Device description sent as vi, ordered model then brand then release despite the
        // "Brand:" label: model X1, brand Y and release 12 produce "Brand:X1--Y--12".
        String vi = "Brand:"+model+"--"+brand+"--"+version;
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pass", pass);
        params.put("APNSToken", APNSToken);
        params.put("vi", vi);
        // operation is passed through exactly as the caller gives it; this method never branches
        // on its value.
        params.put("operation", operation);
        params.put("phoneType", "android");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_LOGIN, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                // A 200 body is handed over unparsed, so a body carrying a failure message still
                // reaches onSuccess; only a transport error becomes "fail", and the caller must
                // parse the login result itself.
                if (status == 200) {
                    System.out.println("info:"+str);
                    callBack.onSuccess(str);
                }
            }
        });
    }

    public static void supplierHttp(final Context mContext, final ISupplierCallBack callBack){
        // Fetches the list behind URL_SUPPLIER for the current user. Its sign input is the email
        // followed by md5.Encryptionmd5 of MainControll.password, whereas the supplier-scoped
        // calls below use supplierID in place of the email.
        String udid = MainControll.androidId;
        String email = MainControll.username;
        String pass = MainControll.password;
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;
        // Sign input example: email user1 and transformed password P give "user1P", which goes to
        // CommonUtils.getSign together with udid.
        String info = email+ md5.Encryptionmd5(MainControll.password);
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pass", pass);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_SUPPLIER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A transport failure arrives as a null list, not an empty one, so callers must
                // null-check before iterating.
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        // The list is created before the msg check, so every parsed 200 response,
                        // including noActivaty and unrecognised messages, ends with onSuccess
                        // receiving a list that stays empty unless msg matched the success text.
                        ArrayList<SupplierBean> list = new ArrayList<>();
                        System.out.println("info1111:"+str);
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        // Only this exact message, compared with equals, leads to parsing topics;
                        // any other wording from the server yields an empty list rather than an
                        // error.
                        if(code.equals("操作成功!!")) {
                            // topics is read, turned to text and parsed again as a JSONArray. A
                            // missing topics key or a missing field in any element throws
                            // JSONException and loses the whole list. An element that is not an
                            // object makes the cast below throw ClassCastException, which the
                            // catch does not handle.
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                SupplierBean bean = new SupplierBean();
                                // Each supplier record maps JSON keys one to one onto
                                // SupplierBean; every value is stored as a string, including ones
                                // such as OrderQuantity and IsColore.
                                bean.setSupplierID(jo.getString("RegID"));
                                bean.setSupplierName(jo.getString("RegCnName"));
                                bean.setSalesmanID(jo.getString("widno"));
                                bean.setTele(jo.getString("RegMobile"));
                                bean.setIsColor(jo.getString("IsColore"));
                                bean.setOrderQuantity(jo.getString("OrderQuantity"));
                                bean.setUpdateDate(jo.getString("UpdateDate"));
                                bean.setSupplierDesc(jo.getString("RegDesc"));
                                bean.setImgPath(jo.getString("imgPath"));
                                bean.setCompanyInfo(jo.getString("CompanyInfo"));
                                bean.setSalesman(jo.getString("Salesman"));
                                bean.setUserID(jo.getString("UserID"));
                                list.add(bean);

                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    // The login screen is started from mContext with no intent
                                    // flags; Android needs an Activity context, or
                                    // FLAG_ACTIVITY_NEW_TASK, for startActivity, so callers should
                                    // pass an Activity as mContext.
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        // A JSON error is only printed; the caller receives no callback here,
                        // unlike the null sent on a transport error.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * 获取客户列表
     * @param mContext
     * @param callBack
     */
    public static void getClient(final Context mContext, final IClientListCallBack callBack){
        // Each supplier-scoped call from here on gathers the same session fields: supplierID (sent
        // as regID), nodeID, userID, APNSToken and androidId. It signs regID joined with
        // md5.Encryptionmd5 of the password. These MainControll values are read once when the
        // method runs, so later changes to them do not affect a request already built.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("salesman", salesman);
        // nodeID is an int and is sent as its decimal text through string concatenation, so 3
        // becomes "3".
        params.put("nodeID", nodeID+"");
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_CLIENT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                // Transport failure reports null, as in supplierHttp, so list screens must handle
                // both null and empty results.
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<ClientBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                ClientBean bean = new ClientBean();
                                bean.setWnameIt(jo.getString("W_NameIt"));
                                bean.setWaddress(jo.getString("W_Address"));
                                bean.setWcity(jo.getString("W_City"));
                                bean.setWcodiceFiscale(jo.getString("W_CodiceFiscale"));
                                bean.setWpiva(jo.getString("W_Piva"));
                                bean.setWtele(jo.getString("W_Tele"));
                                bean.setWzip(jo.getString("W_Zip"));
                                bean.setWidno(jo.getString("W_id_no"));
                                bean.setwLookDate(jo.getString("W_SD_LookDate"));
                                bean.setwOrderDate(jo.getString("W_SD_OrderDate"));
                                // orderTotal and sendTotal use getDouble, which accepts JSON
                                // numbers and numeric strings; text that is not a number throws
                                // JSONException and discards the entire client list.
                                bean.setOrderTotal(jo.getDouble("orderTotal"));
                                bean.setSendTotal(jo.getDouble("sendTotal"));
                                bean.setwUser(jo.getString("W_User"));
                                bean.setwAssociates(jo.getString("W_SD_Associates"));
                                bean.setIsColor(jo.getString("isColore"));
                                bean.setIsActivity(jo.getString("W_IsQuiry"));
                                // Latitude and longitude are kept as the strings the server sends;
                                // nothing here parses them or checks their range.
                                bean.setLatitude(jo.getString("W_Latitude"));
                                bean.setLongitude(jo.getString("W_Longitude"));
                                list.add(bean);

                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更改用户的活动状态
     * @param mContext
     * @param type
     * @param wUser
     * @param callBack
     */
    public static void updateUserActivateHttp(final Context mContext, final String type, final String wUser, final IStringCallBack callBack){
        // Sends type and wUser with the regID-plus-password sign and returns only the msg text. On
        // noActivaty the dialog is shown and the callback is never called, so a caller waiting for
        // a reply gets none in that case.
        String userID = MainControll.userID;
        String regID = MainControll.supplierID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String udid = MainControll.androidId;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("wUser", wUser);
        params.put("userID", userID);
        params.put("regID", regID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        System.out.println("type:"+type+"-----wUser:"+wUser);
        OkHttpEngine.getInstance(mContext).post(URL_UPDATEACTIVATE, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        System.out.println("updateUserActivateHttp:"+str);
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        // In the calls that return a string, the noActivaty branch and the
                        // callback are exclusive: the caller is notified only when msg is
                        // something else.
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更改客户的活动状态
     * @param mContext
     * @param isActivity
     * @param clientID
     * @param callBack
     */
    public static void updateClientActivateHttp(final Context mContext, final String isActivity, final String clientID,String type, final IStringCallBack callBack){
        // Posts the client id and the new isActivity value with nodeID and the regID-plus-password
        // sign. Results follow the updateUserActivateHttp contract: "fail" on transport error, msg
        // otherwise, and nothing on noActivaty, a non-200 status or JSON that cannot be parsed.
        String regID = MainControll.supplierID;
        int nodeID = MainControll.nodeID;
        String udid = MainControll.androidId;
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;
        String info = regID+ md5.Encryptionmd5(MainControll.password);
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("clientID", clientID);
        params.put("isActivity", isActivity);
        params.put("regID", regID);
        params.put("nodeID", nodeID+"");
        params.put("udid", udid);
        params.put("sign", sign);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        OkHttpEngine.getInstance(mContext).post(URL_UPDATEACLIENTACTIVITY, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        JSONObject jso = new JSONObject(str);
                        System.out.println("updateClientActivateHttp:"+str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else{
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 关联客户
     * @param mContext
     * @param widNo
     * @param email
     * @param callBack
     */
    public static void associateUserHttp(final Context mContext,final String widNo,final String email, String password, final IStringCallBack callBack){
        // Links the client given as widNo and email to the current salesman. It sends both the
        // stored account credentials (email and pass from MainControll) and the supplier context.
        // Its sign covers the stored email plus the transformed password, not regID as in the
        // neighbouring calls.
        String regEmail = MainControll.username;
        String regPass = MainControll.password;
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String salesmanID = MainControll.salesmanID;
        String salesman = MainControll.salesman;
        String regPassword = md5.Encryptionmd5(MainControll.password);
        String udid = MainControll.androidId;

        String info = regEmail+regPassword;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", regEmail);
        params.put("pass", regPass);
        params.put("clientID", widNo);
        params.put("userID", userID);
        params.put("clientEmail", email);
        params.put("salesman", salesman);
        params.put("salesmanID", salesmanID);
        params.put("nodeID", nodeID+"");
        params.put("regID", regID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        System.out.println("email="+salesman+"&salesmanID="+salesmanID+"&clientEmail="+email);
        OkHttpEngine.getInstance(mContext).post(URL_ASSOCIATE, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("associateUserHttp:"+str);
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        // This method has no noActivaty branch: that message, like any other, is
                        // returned to the caller as plain text.
                        String code = jso.get("msg").toString();
                        callBack.onSuccess(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取客户的订单
     * @param mContext
     * @param widNo
     * @param callBack
     */
    public static void getOrderToClientHttp(final Context mContext,final String widNo, final IOrderListCallBack callBack){

        // Fetches the orders of the client given as widNo, sent as clientID. Each topics element
        // becomes an OrderBean whose id comes from XsdhdId and whose client id comes from
        // Client_Id. The sales parsers below read XschdId and ClientId instead, so the order and
        // sales parsers cannot be swapped.
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;


        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("clientID", widNo);
        params.put("salesman", salesman);
        params.put("regID", regID);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_CLIENTORDER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<OrderBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderBean bean = new OrderBean();
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                bean.setXsdhdid(jo.getString("XsdhdId"));
                                // Amount, TaxAmount and Tax are parsed as doubles into total,
                                // preTotal and tax respectively, so preTotal holds the TaxAmount
                                // value.
                                bean.setTotal(jo.getDouble("Amount"));
                                bean.setDinitDate(jo.getString("D_IntDate"));
                                bean.setOperaDate(jo.getString("OperatingDate"));
                                bean.setMark(jo.getString("Mark"));
                                bean.setDocType(jo.getString("DocType"));
                                bean.setTokenID(jo.getString("Token"));
                                bean.setPreTotal(jo.getDouble("TaxAmount"));
                                bean.setTax(jo.getDouble("Tax"));
                                bean.setClientName(jo.getString("Client"));
                                bean.setClientID(jo.getString("Client_Id"));
                                bean.setRemark(jo.getString("D_Note"));
                                bean.setStuts(jo.getString("Status"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * 获取客户的销售
     * @param mContext
     * @param widNo
     * @param callBack
     */
    public static void getSalesToClientHttp(final Context mContext,final String widNo, final IOrderListCallBack callBack){

        // Sends the same request as getOrderToClientHttp but to URL_CLIENTSALES, and the results
        // also become OrderBeans. No Mark field is read, and the id and client keys are XschdId
        // and ClientId.
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;


        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("clientID", widNo);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("salesman", salesman);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_CLIENTSALES, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<OrderBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                            if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderBean bean = new OrderBean();
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                // XschdId differs by one letter from the XsdhdId key used in the
                                // order parsers; both fill the same xsdhdid field on the bean.
                                bean.setXsdhdid(jo.getString("XschdId"));
                                bean.setTotal(jo.getDouble("Amount"));
                                bean.setDinitDate(jo.getString("D_IntDate"));
                                bean.setOperaDate(jo.getString("OperatingDate"));
                                bean.setDocType(jo.getString("DocType"));
                                bean.setTokenID(jo.getString("Token"));
                                bean.setPreTotal(jo.getDouble("TaxAmount"));
                                bean.setTax(jo.getDouble("Tax"));
                                bean.setClientName(jo.getString("Client"));
                                bean.setClientID(jo.getString("ClientId"));
                                bean.setRemark(jo.getString("D_Note"));
                                bean.setStuts(jo.getString("Status"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 保存客户信息
     * @param mContext
     */
    public static void saveClientHttp(final Context mContext,
                                      ClientBean client,
                                      String stuts,
                                      final IStringCallBack callBack){
        // Sends the editable client fields under short keys (widno, nameIt, city, address, zip,
        // tel, piva, cf) together with stuts and the session fields. client must be non-null, and
        // each getter value is put into the map unchanged, null included.
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String APNSToken = MainControll.APNSToken;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String userID = MainControll.userID;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("userID", userID);
        params.put("regID", regID);
        params.put("salesman", salesman);
        params.put("stuts", stuts);
        params.put("widno", client.getWidno());
        params.put("nameIt", client.getWnameIt());
        params.put("city", client.getWcity());
        params.put("address", client.getWaddress());
        params.put("zip", client.getWzip());
        params.put("tel", client.getWtele());
        params.put("piva", client.getWpiva());
        params.put("cf", client.getWcodiceFiscale());
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        System.out.println("stuts:"+stuts);
        OkHttpEngine.getInstance(mContext).post(URL_SAVECLIENT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    System.out.println("str:"+str);
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        // The save result is the msg text, so success or a server validation
                        // message must be told apart by the caller from that string alone.
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity),
                                    new ICallBack() {
                                        @Override
                                        public void onSuccess() {
                                            MenuActivity.activity.finish();
                                            Intent intent = new Intent(mContext, TelLoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 获取单个订单的商品
     * @param mContext
     * @param xsdhdid  (订单ID)
     * @param callBack
     */
    public static void getOrderProductHttp(final Context mContext,final String xsdhdid,final IProductCallBack callBack){
        // Loads the product lines of the order given as xsdhdid. For each line it computes a unit
        // price after four cascading percentage discounts and picks a display name by language;
        // the line quantity comes from Quantity1.
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("xsdhdid", xsdhdid);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_ORDERPRODUCT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<ProductsBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        System.out.println("getOrderProductHttp:"+jso);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                // Price and discounts are narrowed from double to float here, so
                                // the computed price carries float precision.
                                float sPrice1 = (float) jo.getDouble("S_Price1");
                                float discount1 = (float) jo.getDouble("S_Discount");
                                float discount2 = (float) jo.getDouble("S_Discount_2");
                                float discount3 = (float) jo.getDouble("S_Discount_3");
                                float discount4 = (float) jo.getDouble("S_Discount_4");
                                // Discounts are applied one after another, not summed: S_Price1
                                // 100 with discounts 10, 5, 0, 0 gives 100 × 0.9 × 0.95 = 85.5,
                                // not 85. A discount of 100 makes the price 0 and one above 100
                                // makes it negative; no range check is applied.
                                float mPrice = (1 - discount1 / 100)*sPrice1*(1 - discount2 / 100)*(1 - discount3 / 100)*(1 - discount4 / 100);
                                String nameCn = jo.getString("NameCn");
                                String name ="";
                                // When MainControll.language equals the literal tested here,
                                // NameCn is used unless it is empty, in which case NameIt fills
                                // in; any other language always uses NameIt.
                                if(MainControll.language.equals("中文")){
                                    if(nameCn.equals("")){
                                        name = jo.getString("NameIt");
                                    }else{
                                        name = jo.getString("NameCn");
                                    }
                                }else{
                                    name = jo.getString("NameIt");
                                }
                                ProductsBean bean = new ProductsBean();
                                bean.setIdno(jo.getString("id_no"));
                                bean.setBarcode(jo.getString("Barcode"));
                                bean.setNameIt(name);
                                bean.setmPrice(mPrice);
                                bean.setsPrice(sPrice1);
                                bean.setCode(jo.getString("Code"));
                                bean.setNote(jo.getString("Note"));
                                bean.setPackQuantity(jo.getInt("PackQuantity"));
                                bean.setBoxQuantity(jo.getInt("BoxQuantity"));
                                bean.setImgPath(jo.getString("imgPath"));
                                // Only the first two discounts are stored on the bean; the third
                                // and fourth appear only inside the computed mPrice.
                                bean.setsDiscount(discount1);
                                bean.setsDiscount2(discount2);
                                bean.setIva((float)jo.getDouble("Iva"));
                                bean.setPriceType(jo.getString("PriceType"));
                                bean.setHasColor(jo.getString("HasColor"));
                                bean.setIsColor(jo.getString("isColor"));
                                // color is copied as raw text; no JSON parsing of it happens here.
                                bean.setColorInfo(jo.getString("color"));
                                bean.setDdtIsNonTax(jo.getString("DdtIsNonTax"));
                                bean.setQuantity(jo.getInt("Quantity1"));
                                bean.setcNote(jo.getString("CNote"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * 获取企业订单
     * @param mContext
     * @param callBack
     */
    public static void getOrderHttp(final Context mContext,final String stuts,final IOrderListCallBack callBack){
        // Lists the salesman's orders filtered by stuts. Parsing matches getOrderToClientHttp, and
        // when an order has no client id the client name is taken from the order note instead.
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("stuts", stuts);
        params.put("regID", regID);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("salesman", salesman);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_GETAllORDER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<OrderBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        System.out.println("info:"+jso);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderBean bean = new OrderBean();
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                bean.setXsdhdid(jo.getString("XsdhdId"));
                                bean.setTotal(jo.getDouble("Amount"));
                                bean.setDinitDate(jo.getString("D_IntDate"));
                                bean.setOperaDate(jo.getString("OperatingDate"));
                                bean.setMark(jo.getString("Mark"));
                                bean.setDocType(jo.getString("DocType"));
                                bean.setTokenID(jo.getString("Token"));
                                bean.setPreTotal(jo.getDouble("TaxAmount"));
                                bean.setTax(jo.getDouble("Tax"));
                                bean.setClientName(jo.getString("Client"));
                                bean.setClientID(jo.getString("Client_Id"));
                                bean.setRemark(jo.getString("D_Note"));
                                bean.setStuts(jo.getString("Status"));
                                // N_Note is split on newline characters, and when Client_Id is
                                // empty the first line replaces the client name read from Client.
                                // An empty note still yields one element, so notes[0] always
                                // exists: "Shop A\nMain St" gives "Shop A", and "" gives "".
                                String noteStr = jo.getString("N_Note");
                                String[] notes = noteStr.split("\n");
                                if(bean.getClientID().equals("")){
                                    bean.setClientName(notes[0]);
                                }
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除订单
     * @param mContext
     * @param token
     * @param callBack
     */
    public static void deleteOrderHttp(final Context mContext, final String token, final IStringCallBack callBack){
        // Deletes an order identified by token rather than by order id. Returns the msg text, or
        // shows the noActivaty dialog without calling back.
        String userID = MainControll.userID;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("token", token);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_DELETEORDER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 获取企业销售
     * @param mContext
     * @param callBack
     */
    public static void getSalesHttp(final Context mContext,final IOrderListCallBack callBack){
        // Lists the salesman's sales with no status filter. This parser reads fewer keys than the
        // other OrderBean parsers: no D_IntDate, client id, D_Note or Mark, so those bean fields
        // keep whatever values a new OrderBean holds.
        String salesman = MainControll.salesman;
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String udid = MainControll.androidId;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("salesman", salesman);
        params.put("regID", regID);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_GETALLSALES, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        ArrayList<OrderBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        System.out.println("info:"+jso);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderBean bean = new OrderBean();
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                bean.setXsdhdid(jo.getString("XschdId"));
                                bean.setTotal(jo.getDouble("Amount"));
                                bean.setOperaDate(jo.getString("OperatingDate"));
                                bean.setDocType(jo.getString("DocType"));
                                bean.setTokenID(jo.getString("Token"));
                                bean.setPreTotal(jo.getDouble("TaxAmount"));
                                bean.setTax(jo.getDouble("Tax"));
                                bean.setClientName(jo.getString("Client"));
                                bean.setStuts(jo.getString("Status"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the lines of the sales document given as token. Unlike getOrderProductHttp it works in
     * double precision and applies three discounts. It also derives each line's net and gross
     * totals from Quantity1 and Iva according to PriceType.
     */
    public static void getSalesProductHttp(final Context mContext, final String token,final IProductCallBack callBack){
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String udid = MainControll.androidId;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("token", token);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_GETSALESPRODUCT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    try {
                        System.out.println("getSalesProductHttp:"+str);
                        ArrayList<ProductsBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                jo.getString("IsDiscount");
                                double price1 = jo.getDouble("S_Price1");
                                double discount1 = jo.getDouble("S_Discount");
                                double discount2 = jo.getDouble("S_Discount_2");
                                double discount3 = jo.getDouble("S_Discount_3");
                                int count = jo.getInt("Quantity1");
                                // Example: S_Price1 50 with discounts 10, 0 and 20 gives 50 × 0.9
                                // × 1 × 0.8 = 36 per unit.
                                double sPrice = (1 - discount1 / 100)*price1*(1 - discount2 / 100)*(1 - discount3 / 100);
                                String nameCn = jo.getString("NameCn");
                                String name ="";
                                // Same name rule as getOrderProductHttp written as one condition:
                                // NameIt unless the language matches the tested literal and NameCn
                                // is non-empty.
                                if(!MainControll.language.equals("中文")||nameCn.equals("")){
                                        name = jo.getString("NameIt");
                                }else{
                                    name = jo.getString("NameCn");
                                }
                                double iva = jo.getDouble("Iva");
                                double mPrice = 0;
                                double total = 0;
                                // 价格类型 "0"：不含税价，否则为含税价
                                if(jo.getString("PriceType").equals("0")) {
                                    // Net-price branch: 3 units at 10.00 with Iva 22 give mPrice
                                    // 30.00, tax round(30 × 0.22) = 6.60 and total 36.60. The tax
                                    // is rounded before it is added, so total is the net plus the
                                    // rounded tax.
                                    mPrice = CommonUtils.round(count * sPrice, 2);
                                    total = CommonUtils.round(mPrice * (iva / 100), 2) + mPrice;
                                }else{
                                    // Gross-price branch: count × unit price is taken as the gross
                                    // total and the net is backed out, so a total of 30.00 with
                                    // Iva 22 gives mPrice 30 / 1.22 ≈ 24.59. Iva 0 makes the net
                                    // equal the gross.
                                    total = CommonUtils.round(count * sPrice,2);
                                    mPrice = CommonUtils.round(total/((iva/100)+1),2);
                                }
                                ProductsBean bean = new ProductsBean();
                                bean.setIdno(jo.getString("id_no"));
                                bean.setBarcode(jo.getString("Barcode"));
                                bean.setNameIt(name);
                                // The bean's mPrice receives the discounted unit price, while the
                                // local net line amount goes to taxAmount and the gross to total;
                                // the local mPrice and the bean's mPrice hold different
                                // quantities.
                                bean.setmPrice(sPrice);
                                bean.setsPrice(price1);
                                bean.setCpflCode(jo.getString("CpflCode"));
                                bean.setCode(jo.getString("Code"));
                                bean.setNote(jo.getString("Note"));
                                bean.setPackQuantity(jo.getInt("PackQuantity"));
                                bean.setBoxQuantity(jo.getInt("BoxQuantity"));
                                bean.setImgPath(jo.getString("imgPath"));
                                bean.setImgPathBig(jo.getString("imgBigPath"));
                                bean.setTaxAmount(mPrice);
                                bean.setIva(iva);
                                bean.setTotal(total);
                                bean.setQuantity(count);
                                bean.setPriceType(jo.getString("PriceType"));
                                bean.setDdtIsNonTax(jo.getString("DdtIsNonTax"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void updateOrderProductHttp(final Context mContext,
                                              final String xsdhdhid,
                                              final String barcode,
                                              final int quantity,
                                              final String cNote,
                                              final String type,
                                              final double taxAmount,
                                              final double tax,
                                           final double amount,
                                              final String token,
                                              final int orderNum,
                                              final ProductColorBean colorBean,
                                              final IStringCallBack callBack){

        // Updates one order line. Numbers are sent as text through concatenation, so the double
        // 12.5 becomes "12.5" and very small or very large doubles take Java's exponent form, such
        // as 1.0E-4. An optional colour is sent in colorList as a JSON array string.
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        // colorList is always a JSON array: "[]" when colorBean is null, otherwise one object
        // holding colorNum, colorName, colorCode and cpidno taken from the bean.
        JSONArray array = new JSONArray();
        // The try wraps the whole request because JSONObject.put declares JSONException; if it
        // throws, the post is never made and the callback is never called.
        try {
            if(colorBean != null) {
                JSONObject jo = new JSONObject();
                jo.put("colorNum", colorBean.getColornum());
                jo.put("colorName", colorBean.getColorname());
                // colorCode takes getCode, the unpadded code as received, not the '#'-prefixed
                // colorCode that getOrderProductColorHttp also stores on the bean.
                jo.put("colorCode", colorBean.getCode());
                jo.put("cpidno", colorBean.getCpid());
                array.put(jo);
            }
            String text = array.toString();
            System.out.println("text:-----"+text);
            params.put("nodeID", nodeID+"");
            // The order id argument xsdhdhid is sent under the key idno.
            params.put("idno", xsdhdhid);
            params.put("userID", userID);
            params.put("APNSToken", APNSToken);
            params.put("operator", "salesman");
            params.put("barcode", barcode);
            params.put("quantity", quantity + "");
            params.put("orderNum", orderNum+"");
            params.put("cNote", cNote);
            params.put("type", type);
            params.put("taxAmount", taxAmount + "");
            params.put("amount", amount + "");
            params.put("tax", tax + "");
            params.put("token", token);
            params.put("regID", regID);
            params.put("colorList", text);
            params.put("udid", udid);
            params.put("sign", sign);
            OkHttpEngine.getInstance(mContext).post(URL_UPDATEPRODUCT, params, new ResultCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    callBack.onSuccess("fail");
                }

                @Override
                public void onResponse(int status, String str) throws IOException {
                    System.out.println("updateOrderProductHttp:"+str);
                    if (status == 200) {
                        JSONObject jso = null;
                        try {
                            jso = new JSONObject(str);
                            String code = jso.get("msg").toString();
                            if(code.equals("noActivaty")){
                                CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                    @Override
                                    public void onSuccess() {
                                        MenuActivity.activity.finish();
                                        Intent intent = new Intent(mContext, TelLoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }else {
                                callBack.onSuccess(jso.get("msg").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void deleteOrderProductHttp(final Context mContext, final String idno, final String barcode, final int quntity, final double taxAmount, final double tax, final double amount, final String token, final IStringCallBack callBack){
        // Removes the line given by idno and barcode, sending quantity, taxAmount, tax, amount and
        // token as the caller supplies them; no amount is recomputed here.
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("idno", idno);
        params.put("barcode", barcode);
        params.put("taxAmount", taxAmount+"");
        params.put("amount", amount+"");
        params.put("tax", tax+"");
        params.put("token", token);
        params.put("regID", regID);
        params.put("quantity", quntity+"");
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_DELETEPRODUCT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("delte----str:"+str);
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void updateSalesmanOrderQuantityHttp(final Context mContext,
                                                       final IStringCallBack callBack){

        // Sends no order data: only the session fields and the regID-plus-password sign go to
        // URL_UPDATEORDERQUANTITY, and unlike most supplier-scoped calls no nodeID is included.
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String udid = MainControll.androidId;
        String APNSToken = MainControll.APNSToken;
        String pass = md5.Encryptionmd5(MainControll.password);
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("userID", userID);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_UPDATEORDERQUANTITY, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public static void comfermaOrderInfoHttp(final Context mContext, final String token, final String cNote, final IStringCallBack callBack){
        // Posts the order given as token together with cNote to URL_COMFERMAORDER; the result is
        // handled exactly as in deleteOrderHttp.
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("token", token);
        params.put("cNote", cNote);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_COMFERMAORDER, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if (status == 200) {
                    JSONObject jso = null;
                    try {
                        jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更改密碼
     * @param mContext
     * @param email
     * @param oldPass
     * @param pass
     * @param callBack
     */
    public static void updatePassWordHttp(Context mContext,final String email, final String oldPass, final String pass, final IStringCallBack callBack){
        // Sends the old and new passwords as given. The sign is built from the email plus
        // md5.Encryptionmd5 of MainControll.password, the password currently held for the session,
        // not from oldPass.
        String udid =MainControll.androidId;
        String userID = MainControll.userID;
        String sn = email+ md5.Encryptionmd5(MainControll.password);
        String sign = CommonUtils.getSign(sn, udid);
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("userID", userID);
        params.put("oldPass", oldPass);
        params.put("newPass", pass);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_UPDATEPASS, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("updatePassWordHttp:"+str);
                if (status == 200) {
                    // The full body is returned like loginHttp, and MainControll.password is not
                    // updated here, so later signed calls keep using the stored value until the
                    // caller replaces it.
                    callBack.onSuccess(str);
                }
            }
        });
    }

    /**
     * 获取商品颜色
     * @param mContext
     * @param id_no
     * @param token
     * @param callBack
     */
    public static void getOrderProductColorHttp(final Context mContext, String id_no,final String token,final IProductColorCallBack callBack){
        // Fetches the colour options for product id_no within the order given as token, and builds
        // ProductColorBeans whose colorCode is a '#'-prefixed six-digit hex string.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        int nodeID = MainControll.nodeID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("token", token);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("idno", id_no);
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_COLOR, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) {
                if (status == 200) {
                    try {
                        System.out.println("str:"+str);
                        ArrayList<ProductColorBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                String colorC = jo.getString("C_ColoreCode");
                                // Pads C_ColoreCode with leading zeros to six characters and
                                // prefixes '#': "FF" becomes "#0000FF" and "abc" becomes
                                // "#000abc". A code of six or more characters makes value zero or
                                // negative, so the loop body never runs and no padding is added.
                                int value = 6 - colorC.length();
                                for (int k = 0; k < value; k++) {
                                    colorC = "0"+colorC;
                                }
                                colorC = "#"+colorC;
                                ProductColorBean bean = new ProductColorBean();
                                bean.setColornum(jo.getInt("Color_Num"));
                                bean.setColorCode(colorC);
                                // The unpadded server code is kept separately in code;
                                // updateOrderProductHttp sends this raw form back as colorCode.
                                bean.setCode(jo.getString("C_ColoreCode"));
                                bean.setColorname(jo.getString("C_ColoreText"));
                                bean.setCpid(jo.getString("cp_id_no"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        // On noActivaty this list call, like the others, still returns an empty
                        // list right after showing the dialog.
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取商品分类
     * @param mContext
     * @param callBack
     */
    public static void getCategorieHttp(final Context mContext,final ICategoryCallBack callBack){
        // Loads the category tree as a flat list: each topics element becomes a CpflBean carrying
        // its own fl_code and a parent code, so the hierarchy is encoded in the code length. The
        // loop index i is passed as the bean's first constructor argument.
        int nodeID = MainControll.nodeID;
        String regID = MainControll.supplierID;
        String udid = MainControll.androidId;
        String pass = md5.Encryptionmd5(MainControll.password);
        String userID = MainControll.userID;
        String APNSToken = MainControll.APNSToken;

        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("regID", regID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_CATEGORIE, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("getCategorieHttp:"+str);
                if (status == 200) {
                    try {
                        ArrayList<CpflBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject) jsonArray.get(i);
                                String flName = "";
                                // The name is fl_name when the language matches the tested
                                // literal, otherwise it_name; unlike the product names, there is
                                // no fallback when the chosen name is empty.
                                if(MainControll.language.equals("中文")){
                                    flName = jo.getString("fl_name");
                                }else{
                                    flName = jo.getString("it_name");
                                }
                                // count and fl_IsShow stay strings exactly as received.
                                String count = jo.getString("count");
                                String fl_code = jo.getString("fl_code");
                                String isShow = jo.getString("fl_IsShow");

                                // 获取上级code
                                String parentCode = fl_code.substring(0,fl_code.length()-2);
                                // The parent code above comes from dropping the last two
                                // characters: "0103" gives "01" and "01" gives "" at the top
                                // level. A code shorter than two characters makes substring throw
                                // StringIndexOutOfBoundsException, which the JSONException handler
                                // does not catch.
                                list.add(new CpflBean(i, parentCode, flName, fl_code, isShow, count));
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取商品
     * @param mContext
     * @param filterFlag (搜索内容)
     * @param type
     * @param callBack
     */
    public static void getProductHttp(Context mContext,final String filterFlag,String type,final IProductCallBack callBack){
        // Searches products by filterFlag and type for the current salesman and computes each
        // product's selling price for today. It uses M_Price when today lies strictly inside the
        // StartTime to EndTime window. Otherwise it uses S_Price1 reduced by two discounts when
        // IsDiscount is "1", and S_Price1 unchanged in all other cases.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        int nodeID = MainControll.nodeID;
        String salesmanID = MainControll.salesmanID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("nodeID", nodeID+"");
        params.put("regID", regID);
        params.put("filter", filterFlag);
        params.put("type", type);
        params.put("salesmanID", salesmanID);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        // Today's date is formatted as yyyyMMdd in the Europe/Rome zone, so the promotion window
        // follows that zone's calendar day, not the device's. day is computed once when the
        // request is built, and the response is compared with that value even if it arrives after
        // midnight there.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
        df.setTimeZone(TimeZone.getTimeZone("Europe/Rome"));
        String day=df.format(new Date());
        System.out.println("URL_PRODUCT:"+URL_PRODUCT+"&filter="+filterFlag+"&type="+type+"&salesmanID="+salesmanID+"&regID="+regID+"&udid="+udid
        +"&nodeID="+nodeID);
        OkHttpEngine.getInstance(mContext).post(URL_PRODUCT, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }
            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("getProductHttp:"+str);
                if(status == 200){
                    try {
                        ArrayList<ProductsBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                float sPrice = 0;
                                String isDiscount = jo.getString("IsDiscount");
                                float price1 = (float) jo.getDouble("S_Price1");
                                String endTime = jo.getString("EndTime");
                                String startTime = jo.getString("StartTime");
                                // 优惠比較大小
                                float discount1 = 0;
                                float discount2 = 0;
                                // Plain string comparison orders dates correctly only when
                                // StartTime and EndTime use the same eight-digit yyyyMMdd form.
                                // Both bounds are exclusive: on the start day or the end day
                                // itself M_Price is not applied and the discount path runs
                                // instead.
                                if(day .compareTo(startTime) > 0 && endTime .compareTo(day) > 0){
                                    sPrice = (float) jo.getDouble("M_Price");
                                }else {
                                        if (isDiscount.equals("1")) {
                                            discount1 = (float) jo.getDouble("S_Discount");
                                            discount2 = (float) jo.getDouble("S_Discount_2");
                                            // Two-step discount: S_Price1 20 with discounts 10 and
                                            // 10 gives 20 × 0.9 × 0.9 = 16.2. When M_Price is used
                                            // instead, discount1 and discount2 stay 0 and are
                                            // stored on the bean that way.
                                            sPrice = (1 - discount1 / 100) * price1 * (1 - discount2 / 100);
                                        } else {
                                            sPrice = price1;
                                        }
                                    }

                                System.out.println("dic.getString(\"Barcode\"):"+jo.getString("Barcode")+"-----mPrice:"+sPrice);

                                jo.getInt("OrderQuantity");
                                jo.getDouble("ResQuantity");
                                // kc is read as an int and stored on the bean as received; getInt
                                // throws on text that is not a number, which discards the whole
                                // list.
                                int kc = jo.getInt("kc");
                                String nameCn = jo.getString("NameCn");
                                String name ="";
                                if(MainControll.language.equals("中文")){
                                    if(nameCn.equals("")){
                                        name = jo.getString("NameIt");
                                    }else{
                                        name = jo.getString("NameCn");
                                    }
                                }else{
                                    name = jo.getString("NameIt");
                                }

                                ProductsBean bean = new ProductsBean();
                                bean.setIdno(jo.getString("id_no"));
                                // The barcode shown gets the product Code appended after a slash
                                // when Code is non-empty, so Barcode 800123 with Code A7 becomes
                                // "800123/A7"; the raw Code is still stored separately.
                                String barcode = jo.getString("Barcode");
                                String codestr = jo.getString("Code");
                                if(!codestr.equals("")) {
                                    barcode =barcode+"/"+codestr;
                                }
                                bean.setBarcode(barcode);
                                bean.setNameIt(name);
                                bean.setmPrice(sPrice);
                                bean.setsPrice(price1);
                                bean.setCpflCode(jo.getString("CpflCode"));
                                bean.setCode(jo.getString("Code"));
                                bean.setNote(jo.getString("Note"));
                                bean.setPackQuantity(jo.getInt("PackQuantity"));
                                bean.setBoxQuantity(jo.getInt("BoxQuantity"));
                                bean.setImgPath(jo.getString("imgPath"));
                                bean.setImgPathBig(jo.getString("imgBigPath"));
                                bean.setsDiscount(discount1);
                                bean.setsDiscount2(discount2);
                                bean.setKc(kc);
                                bean.setIsInventory(jo.getString("IsInventory"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取令牌
     * @param mContext
     * @param callBack
     */
    public static void getTokenHttp(final Context mContext,final ITokenListCallBack callBack){
        // Lists the tokens for the current supplier and salesman. Each TokenBean's type is set
        // from CommonUtils.dateDiff applied to GenerateTime, so that value is computed when the
        // response is parsed rather than sent by the server.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        String salesman = MainControll.salesman;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("salesman", salesman);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_GETTOKEN, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("getTokenHttp:"+str+"-----:"+status);
                if(status == 200){
                    try {
                        ArrayList<TokenBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                TokenBean bean = new TokenBean();
                                bean.setTokenID(jo.getString("id"));
                                bean.setRegID(jo.getString("SupId"));
                                bean.setRegJ(jo.getString("SupIdJ"));
                                bean.setGenerators(jo.getString("Generators"));
                                bean.setGenerateTime(jo.getString("GenerateTime"));
                                bean.setStatus(jo.getString("Status"));
                                bean.setToken(jo.getString("Token"));
                                bean.setUserName(jo.getString("UserName"));
                                bean.setIsFixed(jo.getString("IsFixed"));
                                bean.setPassWord(jo.getString("PassWord"));
                                bean.setAssociatedTime(jo.getString("AssociatedTime"));
                                bean.setHasToken(jo.getString("HasToken"));
                                String date = CommonUtils.dateDiff(jo.getString("GenerateTime"));
                                bean.setType(date);
                                list.add(bean);
                              }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加令牌
     * @param mContext
     * @param regJ
     * @param isFixed (是否固定)
     * @param callBack
     */
    public static void addTokenHttp(final Context mContext,final String regJ,final String isFixed,String tokenID,final IStringCallBack callBack){
        // Posts regJ, isFixed and tokenID, each as given, with the salesman and session fields to
        // URL_ADDTOKEN. The msg text is returned, and on noActivaty the dialog is shown without a
        // callback.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        String salesman = MainControll.salesman;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("regJ", regJ);
        params.put("salesman", salesman);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("isFixed", isFixed);
        params.put("tokenID", tokenID);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_ADDTOKEN, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("addTokenHttp:"+str+"-----:"+status);
                if(status == 200) {
                    try {
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if (code.equals("noActivaty")) {
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 删除令牌
     * @param mContext
     * @param token
     * @param callBack
     */
    public static void deleteTokenHttp(final Context mContext,final String token,final IStringCallBack callBack){
        // The token argument is sent under the key tokenID, and the result follows the usual
        // msg-or-dialog contract of the string-returning calls.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("tokenID", token);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        System.out.println("tokenID:"+token);
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_DELETETOKEN, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                System.out.println("deleteTokenHttp:"+str+"-----:"+status);
                if(status == 200){
                    try {
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else{
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 令牌用戶列表
     * @param mContext
     * @param tokenID
     * @param callBack
     */
    public static void getTokenUserListHttp(final Context mContext,final String tokenID,final IClientListCallBack callBack){
        // Lists the users tied to tokenID, reusing ClientBean: UserName goes into the name field.
        // The only other fields set are the look, order and association dates, IsActivity and
        // W_id_no.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("tokenID", tokenID);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        params.put("udid", udid);
        params.put("sign", sign);
        OkHttpEngine.getInstance(mContext).post(URL_TOKENUSERLIST, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("数据");
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if(status == 200){
                    try {
                        ArrayList<ClientBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                ClientBean bean = new ClientBean();
                                bean.setwLookDate(jo.getString("LookDate"));
                                bean.setwOrderDate(jo.getString("OrderDate"));
                                bean.setWnameIt(jo.getString("UserName"));
                                bean.setwAssociateDate(jo.getString("AssociatesData"));
                                bean.setIsActivity(jo.getString("IsActivity"));
                                bean.setWidno(jo.getString("W_id_no"));
                                list.add(bean);
                               System.out.println(jo.getString("OrderDate"));
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        // The empty-list-on-noActivaty behaviour matches the other list calls, and
                        // a transport error gives null.
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 获取活动客户信息
     * @param mContext
     * @param callBack
     */
    public static void getClientOrderInfo(final Context mContext, String startTime, String endTime,
                                                final IClientListCallBack callBack){
        // Fetches clients with order figures between startTime and endTime, which are passed
        // through as given, from URL_CLIENTMAP. The name prefers W_NameCn and falls back to
        // W_NameIt when empty, regardless of MainControll.language.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        int nodeID = MainControll.nodeID;
        String salesman = MainControll.salesman;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("nodeID", nodeID+"");
        params.put("salesman", salesman);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("udid", udid);
        params.put("sign", sign);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        OkHttpEngine.getInstance(mContext).post(URL_CLIENTMAP, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess(null);
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if(status == 200){
                    try {
                        System.out.println("str:"+str);
                        ArrayList<ClientBean> list = new ArrayList<>();
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("操作成功!!")){
                            JSONArray jsonArray = new JSONArray(jso.get("topics").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = (JSONObject)jsonArray.get(i);
                                ClientBean bean = new ClientBean();
                                String clientName = jo.getString("W_NameCn");
                                if(clientName.equals("")){
                                    clientName = jo.getString("W_NameIt");
                                }
                                bean.setWnameIt(clientName);
                                bean.setWaddress(jo.getString("W_Address"));
                                bean.setWcity(jo.getString("W_City"));
                                bean.setWcodiceFiscale(jo.getString("W_CodiceFiscale"));
                                bean.setWpiva(jo.getString("W_Piva"));
                                bean.setWtele(jo.getString("W_Tele"));
                                bean.setWzip(jo.getString("W_Zip"));
                                bean.setWidno(jo.getString("W_id_no"));
                                bean.setwOrderDate(jo.getString("W_SD_OrderDate"));
                                // This endpoint's amount and total map onto orderTotal and
                                // sendTotal, and ct, kept as a string, goes into orderNum.
                                bean.setOrderTotal(jo.getDouble("amount"));
                                bean.setSendTotal(jo.getDouble("total"));
                                bean.setLatitude(jo.getString("W_Latitude"));
                                bean.setLongitude(jo.getString("W_Longitude"));
                                bean.setOrderNum(jo.getString("ct"));
                                list.add(bean);
                            }
                        }else if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                        callBack.onSuccess(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 更新客户坐标
    public static void updateCoordinate(final Context mContext,String clientID, String address,
                                        final IStringCallBack callBack){
        // Sends a client id and an address text to URL_UPDATELONGITUDE; no coordinates are
        // computed or sent from the device here, only the address string.
        String udid = MainControll.androidId;
        String regID = MainControll.supplierID;
        int nodeID = MainControll.nodeID;
        String userID = MainControll.userID;
        String pass = md5.Encryptionmd5(MainControll.password);
        String APNSToken = MainControll.APNSToken;
        String info = regID+pass;
        String sign = CommonUtils.getSign(info, udid);
        Map<String, String> params = new HashMap<>();
        params.put("regID", regID);
        params.put("nodeID", nodeID+"");
        params.put("address", address);
        params.put("clientID", clientID);
        params.put("udid", udid);
        params.put("sign", sign);
        params.put("userID", userID);
        params.put("APNSToken", APNSToken);
        params.put("operator", "salesman");
        System.out.println("sign:"+regID);
        OkHttpEngine.getInstance(mContext).post(URL_UPDATELONGITUDE, params, new ResultCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.onSuccess("fail");
            }

            @Override
            public void onResponse(int status, String str) throws IOException {
                if(status == 200) {
                    System.out.println("str----:"+str);
                    try {
                        JSONObject jso = new JSONObject(str);
                        String code = jso.get("msg").toString();
                        if(code.equals("noActivaty")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.noActivity), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    MenuActivity.activity.finish();
                                    Intent intent = new Intent(mContext, TelLoginActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else {
                            // As in the other update calls, only a message other than noActivaty
                            // reaches the callback, and the caller reads success or failure from
                            // that text.
                            callBack.onSuccess(jso.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void openNotificationHttp(final String APNSToken){
    }




}

package com.veldalin.salesman.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: one shared OkHttpClient; callbacks are delivered on the main thread.
 */
public class OkHttpEngine {

    private static OkHttpEngine mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;

    private OkHttpEngine() {
        mOkHttpClient = new OkHttpClient();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpEngine getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttpEngine();
        }
        return mInstance;
    }

    /**
     * 异步表单 POST; a null value is sent as "".
     */
    public void post(String url, Map<String, String> params, final ResultCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        final Request request = new Request.Builder().url(url).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    sendError(request, e, callBack);
                    return;
                } finally {
                    response.close();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.onResponse(code, body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void sendError(final Request request, final Exception e, final ResultCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(request, e);
            }
        });
    }
}

/*
 * Receives an HTTP call's outcome: the failed okhttp Request with its exception, or a status code
 * and result text.
 */
package com.veldalin.salesman.http;

import java.io.IOException;

import okhttp3.Request;

public interface ResultCallBack {

    void onError(Request request, Exception e);

    void onResponse(int code, String result) throws IOException;
}

/*
 * Tells a caller that an operation succeeded, passing back no data.
 */
package com.veldalin.salesman.impl;

/**
 * 回调接口
 */
public interface ICallBack {

    void onSuccess();

}

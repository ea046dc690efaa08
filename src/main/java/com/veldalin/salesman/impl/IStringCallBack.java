/*
 * Delivers one string result to the caller when an operation succeeds.
 */
package com.veldalin.salesman.impl;

/**
 * 回调接口
 */
public interface IStringCallBack {

    void onSuccess(String s);

}

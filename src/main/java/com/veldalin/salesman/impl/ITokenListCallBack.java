/*
 * Hands a list of TokenBean entries back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.TokenBean;

import java.util.ArrayList;

public interface ITokenListCallBack {
    void onSuccess(ArrayList<TokenBean> list);
}

/*
 * Hands a list of ClientBean records back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.ClientBean;

import java.util.ArrayList;

public interface IClientListCallBack {

	void onSuccess(ArrayList<ClientBean> list);
}

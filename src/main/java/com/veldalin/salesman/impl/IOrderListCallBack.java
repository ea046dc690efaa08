/*
 * Hands a list of OrderBean records back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.OrderBean;

import java.util.ArrayList;

public interface IOrderListCallBack {

	void onSuccess(ArrayList<OrderBean> list);
}

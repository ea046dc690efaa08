/*
 * Hands a list of SupplierBean records back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.SupplierBean;

import java.util.ArrayList;

public interface ISupplierCallBack {

	void onSuccess(ArrayList<SupplierBean> list);
}

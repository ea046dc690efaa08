/*
 * Hands a list of ProductColorBean entries back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.ProductColorBean;

import java.util.ArrayList;

public interface IProductColorCallBack {

	void  onSuccess(ArrayList<ProductColorBean> list);
}

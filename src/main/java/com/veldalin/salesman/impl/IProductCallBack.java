/*
 * Hands a list of ProductsBean items back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.ProductsBean;

import java.util.ArrayList;

public interface IProductCallBack{

	void onSuccess(ArrayList<ProductsBean> list);
}

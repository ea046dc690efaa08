/*
 * Hands a list of CpflBean entries back to the caller on success.
 */
package com.veldalin.salesman.impl;

import com.veldalin.salesman.bean.CpflBean;

import java.util.ArrayList;

public interface ICategoryCallBack {

	void onSuccess(ArrayList<CpflBean> list);
}

/*
 * Delivers a start date and an end date, both as strings, on success.
 */
package com.veldalin.salesman.impl;

public interface ICallBackDate {

    void onSuccess(String startDate, String endDate);
}

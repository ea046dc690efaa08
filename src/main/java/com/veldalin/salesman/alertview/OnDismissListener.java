/*
 * Callback interface whose single method receives an untyped Object when a dismissal is reported.
 */
package com.veldalin.salesman.alertview;

public interface OnDismissListener {
    public void onDismiss(Object o);    
}

/*
 * Callback interface whose single method receives an untyped Object and an int position.
 */
package com.veldalin.salesman.alertview;

public interface OnItemClickListener {
    public void onItemClick(Object o,int position);
}

package com.veldalin.salesman.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * A custom {@link BaseAdapter} for {@link SwipeMenuListView}.
 *
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

	/**
	 * Whether the item at the given position can be swiped; always true here.
	 */
	public boolean getSwipEnableByPosition(int position) {
		// Subclasses override this to stop swiping on chosen rows.
		return true;
	}
}

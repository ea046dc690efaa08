package com.veldalin.salesman.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one row of a {@link SwipeMenuListView}, filled by a {@link SwipeMenuCreator}.
 */
public class SwipeMenu {

	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}

package com.veldalin.salesman.swipemenulistview;

/**
 * A Interface used to create {@link SwipeMenu}.
 *
 */
public interface SwipeMenuCreator {

	/**
	 * Create the {@link SwipeMenu}.
	 * 
	 * @param menu
	 *            The {@link SwipeMenu} to fill
	 */
	void create(SwipeMenu menu);
}

/*
 * Decides once per gesture whether the drag is horizontal, measuring from the ACTION_DOWN point.
 * Once it is judged horizontal, interception is refused until the next ACTION_DOWN, so the child
 * keeps the whole drag. Otherwise the normal pull-to-refresh logic decides.
 */
package com.veldalin.salesman.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只拦截纵向滑动: a mainly-horizontal drag is left to the child (the swipe menu of the list).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mPrevX;
    private float mPrevY;
    // 本次手势已判定为横向
    private boolean mHorizontal;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is scaled to screen density, so "moved enough" means the same physical distance
        // on every device.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mPrevY = event.getY();
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mPrevX);
                float dy = Math.abs(event.getY() - mPrevY);
                // For example, with a slop of 8 px, a move of dx 20 and dy 5 is horizontal, while
                // dx 20 and dy 30 goes to super. The latched flag keeps later moves horizontal
                // even if they drift vertically.
                if (mHorizontal || (dx > mTouchSlop && dx > dy)) {
                    mHorizontal = true;
                    return false;
                }
                break;
        }
        // ACTION_DOWN must still reach super so the refresh layout records the gesture start.
        return super.onInterceptTouchEvent(event);
    }
}

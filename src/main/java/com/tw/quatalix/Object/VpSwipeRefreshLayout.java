/*
 * Touch interception is decided per gesture. The down point is saved, and each move is tested for
 * a mostly horizontal drag before SwipeRefreshLayout sees it.
 */
package com.tw.quatalix.Object;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves a horizontal drag to the pager (banner, list) inside it: once a
 * gesture moves farther sideways than down, the rest of that gesture is not taken for a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean pagerDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Example with a slop of 8: a move of 20 across and 5 down marks a pager drag, but
                // 20 across and 30 down does not. The flag stays set until the next down.
                if (pagerDragging || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    pagerDragging = true;
                    // Not intercepting leaves the move with the child, so the pager scrolls.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Exercises two custom touch views directly, feeding them synthetic MotionEvents inside a
 * Robolectric activity with no backend. VpSwipeRefreshLayout is checked for which drags it
 * intercepts. DragFloatActionButton is checked for moving with a drag, clamping to its parent, and
 * telling a drag apart from a tap.
 */
package com.tw.quatalix.Object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectViewsTest {
    /**
     * Each call obtains a new event with down time and event time 0 and no meta state.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void swipeRefreshYieldsSidewaysDragsAndTakesDownwardPulls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VpSwipeRefreshLayout layout = new VpSwipeRefreshLayout(activity, null);
        layout.addView(new View(activity));
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 500);

        // Every gesture opens with ACTION_DOWN at (100,100), so the layout measures each move from
        // that start point.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // The first move is 200 sideways and 20 down, which is mostly horizontal, so the layout
        // does not intercept it. It keeps yielding for the rest of the gesture, even when the next
        // move runs mostly downward.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 300, 120)));
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 300, 400)));

        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // A move of 10 sideways and 200 down is a downward pull, and the layout takes it.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 300)));
    }

    @Test
    public void floatButtonMovesWhenDraggedAndClicksWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        DragFloatActionButton button = new DragFloatActionButton(activity, null);
        parent.addView(button, new FrameLayout.LayoutParams(100, 100));
        // The 1000 by 1000 parent and the 100 by 100 button fix the bounds the drag is clamped to.
        activity.setContentView(parent, new FrameLayout.LayoutParams(1000, 1000));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);

        // The button starts at (0,0). The move from (50,50) to (250,350) shifts it 200 right and
        // 300 down.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 250, 350));
        // Moving to x=2000 would push the button past the right edge, so it stops at 1000-100=900,
        // while y stays at 300.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2000, 350));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 2000, 350));
        // Runs anything the button posted to the main looper before its position and click count
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(900f, button.getX(), 0.1f);
        assertEquals(300f, button.getY(), 0.1f);
        // A gesture that moved the button counts as a drag, so no click is delivered.
        assertEquals(0, clicks[0]);

        // A down and an up at the same point with no move between them is a tap, and it gives
        // exactly one click.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 950, 350));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 950, 350));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }
}

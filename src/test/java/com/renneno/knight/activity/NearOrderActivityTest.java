/*
 * Robolectric test for NearOrderActivity. A first fix lists the order pool, and tapping a row
 * opens ReceivedHandleOrderActivity for that order. A later fix lets that screen start navigation.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renneno.knight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearOrderActivityTest extends OrderFlowSupport {

    /**
     * Sends a down and an up event at the row's centre, 50 ms apart, through the list, so its
     * touch handling sees a tap on that row.
     */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theFirstFixListsThePoolAndATappedOrderOpensForHandlingWhichNavigatesAfterAFix() throws Exception {
        NearOrderActivity activity = Robolectric.buildActivity(NearOrderActivity.class).setup().get();
        // at is used here because it starts the location client. The pool then holds two orders,
        // the first 1.0km from the fix.
        LocationFix.at(30.2890, 120.1500);
        await(() -> activity.adapter.getItemCount() == 2 && activity.mRvPool.getChildCount() > 0);

        View first = activity.mRvPool.getChildAt(0);
        assertEquals("代办证件", ((TextView) first.findViewById(R.id.item_qiang_number)).getText().toString());
        assertEquals("地:行政服务中心", ((TextView) first.findViewById(R.id.item_qiang_qhdi)).getText().toString());
        assertEquals("距您1.0km", ((TextView) first.findViewById(R.id.item_qiang_distance)).getText().toString());
        assertEquals("¥25", ((TextView) first.findViewById(R.id.item_qiang_cost)).getText().toString());

        tap(activity.mRvPool, first);
        Intent next = nextStarted(activity);
        assertEquals(ReceivedHandleOrderActivity.class.getName(), next.getComponent().getClassName());
        // The tapped order 2001 opens with handle_order_type "1".
        assertEquals("2001", next.getStringExtra("order_id"));
        assertEquals("1", next.getStringExtra("handle_order_type"));

        ReceivedHandleOrderActivity handle = Robolectric.buildActivity(ReceivedHandleOrderActivity.class, next).setup().get();
        await(() -> handle.orderBean != null);
        // reported is enough because the client is already running. Once myLocation is set, the
        // location button opens NaviShowActivity.
        LocationFix.reported(30.2810, 120.1510);
        await(() -> handle.myLocation != null);
        click(handle.mTvLocation);
        assertEquals(NaviShowActivity.class.getName(), nextStarted(handle).getComponent().getClassName());
    }
}

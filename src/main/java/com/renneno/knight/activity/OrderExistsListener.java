/*
 * Calls MainActivity.fetchKnightData whenever the watched value arrives non-null with a text form
 * that is neither empty nor "null". Cancellation is ignored.
 */
package com.renneno.knight.activity;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;

final class OrderExistsListener implements ValueEventListener {
    private MainActivity activity;

    OrderExistsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            String undoneOrderJson = dataSnapshot.getValue().toString();
            // The text "null" is rejected as well, so a value whose toString gives that word does
            // not trigger a fetch.
            if (!undoneOrderJson.equals("") && !undoneOrderJson.equals("null")) {
                this.activity.fetchKnightData();
            }

        }
    }

    @Override
    public final void onCancelled(SyncError error) {
    }
}

/*
 * Appends the current knight to the list of knights who rejected the order. It reads the existing
 * comma-separated ids into refusedKnightIds and adds knightId, then writes the result as the
 * order's reject_knight_id. It then clears the knight's current order and resets its status to
 * "0".
 */
package com.renneno.knight.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.TelteriaRepository;

import java.util.HashMap;
import java.util.Map;

final class RejectedKnightsListener implements ValueEventListener {

    private NewOrderActivity activity;

    RejectedKnightsListener(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            if (dataSnapshot.getValue() == null) {
                // A missing value becomes an empty string, so the first rejecter is written alone:
                // with knightId "k9", "" gives "k9" while "k1" gives "k1,k9".
                activity.refusedKnightIds = "";
            } else {
                activity.refusedKnightIds = dataSnapshot.getValue().toString();
            }
            Map<String, Object> value = new HashMap<>();
            if (activity.refusedKnightIds == null || "".equals(activity.refusedKnightIds)) {
                value.put("reject_knight_id", activity.knightId);
            } else {
                value.put("reject_knight_id", activity.refusedKnightIds + "," + activity.knightId);
            }
            try {
                TelteriaRepository.getInstance().updateOrder(activity.orderId, value);
                TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
                TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");
            } catch (Exception ex) {
                // An exception stops the remaining writes, so the knight's status may stay
                // unchanged; it is only logged.
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }
}

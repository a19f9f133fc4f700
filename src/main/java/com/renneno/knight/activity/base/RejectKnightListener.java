/*
 * Watches the order's mRejectKnightId field and mirrors it into the activity's rejectedKnightIds
 * for transferOrder. It then writes the list back with the current knight appended and clears that
 * knight's current order and status.
 */
package com.renneno.knight.activity.base;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.TelteriaRepository;

import java.util.HashMap;
import java.util.Map;

final class RejectKnightListener implements ValueEventListener {
    private BaseNewOrderActivity activity;

    RejectKnightListener(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (snapshot != null) {
            // An absent value is treated as an empty list.
            if (snapshot.getValue() == null)
                activity.rejectedKnightIds = "";
            else
                activity.rejectedKnightIds = snapshot.getValue().toString();
            final Map<String, Object> updates = new HashMap<>();
            // Example: "3,7" with knight 12 is written as "3,7,12"; an empty list writes just
            // "12".
            if (activity.rejectedKnightIds != null && !"".equals(activity.rejectedKnightIds))
                updates.put("mRejectKnightId", activity.rejectedKnightIds + "," + activity.knightId);
            else
                updates.put("mRejectKnightId", activity.knightId);
            // Repository failures are only logged; the activity keeps running.
            try {
                TelteriaRepository.getInstance().updateOrder(activity.orderId, updates);
                TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
                TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public final void onCancelled(SyncError syncError) {
    }
}

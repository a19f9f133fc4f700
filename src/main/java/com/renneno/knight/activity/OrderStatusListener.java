/*
 * Applies each change of the knight's status value to MainActivity. The text is stored in
 * driverStatus, with an empty value mapped to "4". Status "0" starts GetOrderService and spins the
 * go-to-work ring, while any other status stops the spin and updates the label; "5" is also passed
 * to setDriverStatus. applyUserInfo runs at the end of every callback, even when the snapshot or
 * its value is null.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.service.GetOrderService;
import com.renneno.knight.util.AppHelper;

final class OrderStatusListener implements ValueEventListener {
    private MainActivity activity;

    OrderStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {/* 骑士状态: 0接单中, 4休息中, 5已下线, 其他忙碌中 */
        // This logs the status from before the update, since the snapshot is read only afterwards.
        Log.e("islonnnnnnne", this.activity.driverStatus);
        if (dataSnapshot != null && dataSnapshot
                .getValue() != null) {
            this.activity.driverStatus = dataSnapshot.getValue().toString();
            if (TextUtils.isEmpty(this.activity.driverStatus)) {
                this.activity.driverStatus = "4";
            }

            // setDriverStatus runs before the label and animation below are changed.
            if (this.activity.driverStatus.equals("5")) {
                this.activity.setDriverStatus(this.activity.driverStatus);
            }

            if (this.activity.driverStatus.equals("0")) {
                // The service receives orderId, the lastorder_ids preference, knightId and the
                // status, which here is always "0".
                Intent intent1 = new Intent(this.activity, GetOrderService.class);
                intent1.putExtra("order_id", this.activity.orderId);
                intent1.putExtra("lastorderIds", AppHelper.getPreference(this.activity.context, "lastorder_ids"));
                intent1.putExtra("knight_id", this.activity.knightId);
                intent1.putExtra("is_offline", this.activity.driverStatus);
                this.activity.startService(intent1);
                this.activity.indexGowork.setText("接单中");
                // A LinearInterpolator keeps the rotate_loading spin at a steady speed.
                Animation rotate = AnimationUtils.loadAnimation(this.activity.context, R.anim.rotate_loading);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                this.activity.indexRoundgowork.setAnimation(rotate);
                this.activity.indexRoundgowork.startAnimation(rotate);
            } else {
                this.activity.indexRoundgowork.clearAnimation();
                switch (this.activity.driverStatus) {
                    case "4":
                        this.activity.indexGowork.setText("休息中");
                        break;
                    case "5":
                        this.activity.indexGowork.setText("已下线");
                        break;
                    default:
                        this.activity.indexGowork.setText("忙碌中");
                }
            }
        }

        // This call sits outside the null check, so it runs with whatever userInfo currently
        // holds.
        this.activity.applyUserInfo(this.activity.userInfo);
    }

    @Override
    public final void onCancelled(SyncError error) {
    }
}

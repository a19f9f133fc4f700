/*
 * Reacts to changes of the knight's current-order value pushed by the sync client. A new, unseen
 * order ID raises a notification, detaches the watch, records the ID on GetOrderService, resets
 * the location tracker, and posts a request for the order's details, whose reply
 * OrderResultCallback handles. A missing value clears the current order remotely, and a cancelled
 * listen detaches the watch.
 */
package com.renneno.knight.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.activity.MainActivity;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import net.http.client.CommonUtil;
import net.http.client.HttpClient;
import net.http.client.RequestParams;

final class OrderWatchListener implements ValueEventListener {

    private GetOrderService service;

    OrderWatchListener(GetOrderService service) {
        this.service = service;
    }

    @Override
    public final void onCancelled(SyncError syncError) {
        // Detaching here also clears orderRef, so the next start with is_offline "0" can attach a
        // fresh listener.
        service.stopOrderWatch();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            String newOrderId = dataSnapshot.getValue().toString();

            Log.d("order_id_current", "监听订单回调" + newOrderId);

            // The literal "null" and the order already held in orderId are skipped, so the same
            // value pushed again does nothing.
            if (newOrderId != null && !newOrderId.equals("") && !newOrderId.equals("null") && !newOrderId.equals(service.orderId)) {
                // An empty in-memory list is refilled from the lastorder_ids preference, which
                // this class only reads.
                if (service.lastOrderIds.equals("")) {
                    service.lastOrderIds = AppHelper.getPreference(service.getApplicationContext(), "lastorder_ids");
                }
                //判断新订单是否已经处理过
                if (!service.lastOrderIds.contains(newOrderId + ",")) {
                    // Notification.Builder.build needs API 16, so older devices skip the
                    // notification but still fetch the order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        String contentText = CommonUtil.formatDate("MM-dd HH:mm:ss");
                        Intent mainIntent = new Intent(service.getApplicationContext(), MainActivity.class);
                        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT
                        // replaces the extras of an existing matching PendingIntent.
                        PendingIntent contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = new Notification.Builder(service).
                                setContentTitle("您有新订单!").setContentText(contentText + "您有一个新订单(" + newOrderId + ")")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher))
                                .setContentIntent(contentIntent).build();
                        // The fixed notification ID means each new order replaces the previous
                        // order notification instead of stacking.
                        NotificationManager mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                        // 通过通知管理器来发起通知。
                        mNotificationManager.notify(65533, notification);
                    }
                    // The watch is detached after one new order and not reattached here.
                    service.stopOrderWatch();

                    Log.d(service.tag, "orderId>>>>" + service.orderId + ">>>>" + newOrderId);
                    if (service.driverLocation != null)
                        service.driverLocation.reset();
                    // Both fields are updated before the request, so orderId already names this
                    // order while its details load.
                    service.lastOrderIds += newOrderId + ",";
                    service.orderId = newOrderId;

                    //获取订单信息
                    RequestParams params = new RequestParams(service);
                    params.put("order_id", newOrderId);
                    params.put("appname", "示例应用");
                    params.put("company", AppConfig.defaultCity);
                    HttpClient.post("http://ps.example/clientv1/ClientGetOrderById", params, new OrderResultCallback(service, newOrderId));
                }
            }
        } else {
            //清空订单信息
            try {
                TelteriaRepository.getInstance().clearCurrentOrder(service.knightId);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}

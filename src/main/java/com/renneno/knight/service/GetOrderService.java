/*
 * Started service that keeps one listener on the knight's current-order entry while the knight is
 * online. Each start reads the order and knight IDs from the intent and attaches the watch when
 * is_offline is "0", otherwise detaches it. OrderWatchListener reads and updates the shared ID
 * fields and detaches the watch after each new order; only another start with "0" attaches it
 * again. Destroying the service detaches the watch and marks the knight "4" both locally and
 * remotely.
 */
package com.renneno.knight.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.LocationTracker;
import com.renneno.knight.util.TelteriaRepository;

import net.http.task.HttpTaskKeyProvider;

public class GetOrderService extends Service implements HttpTaskKeyProvider {

	String knightId;
	/**
	 * Comma-terminated list of order IDs already handled, e.g. "101,102,".
	 */
	String lastOrderIds;
	String orderId;
	String tag = "GetOrderService";

	private String isOffline;
	LocationTracker driverLocation;
	private SyncReference orderRef = null;
	private ValueEventListener orderListener = new OrderWatchListener(this);

	/**
	 * hashCode makes the key differ per service instance.
	 */
	private String httpTaskKey = "HttpTaskKey_" + hashCode();

	private void startOrderWatch() {
		try {
			// orderRef doubles as the attached flag, so repeated starts with "0" add only one
			// listener.
			if (orderRef == null) {
				Log.e(tag, "添加订单监听");
				orderRef = TelteriaRepository.getInstance().addCurrentOrderListener(knightId, orderListener);
			}

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	final void stopOrderWatch() {
		if (orderRef != null && orderListener != null) {
			Log.e(tag, "移除订单监听");
			orderRef.removeEventListener(orderListener);
			// Clearing it lets a later startOrderWatch attach again.
			orderRef = null;
		}
	}

	@Override
	public String getHttpTaskKey() {
		return this.httpTaskKey;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopOrderWatch();
		AppHelper.savePreference(getApplicationContext(), "is_offline", "4");
 		try {
			TelteriaRepository.getInstance().updateKnightStatus(knightId, "4");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		try {
			Log.e("pid","serviceProcess id is " + android.os.Process.myPid());
			this.lastOrderIds = intent.getStringExtra("lastorderIds");
			this.orderId = intent.getStringExtra("order_id");
			this.knightId = intent.getStringExtra("knight_id");
			this.isOffline = intent.getStringExtra("is_offline");

			this.driverLocation = (LocationTracker) intent.getSerializableExtra("upDriverLocOnTelteria");
			if ("0".equals(isOffline)) {
				startOrderWatch();
			} else {
				stopOrderWatch();
			}

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return super.onStartCommand(intent, flags, startId);
	}
}

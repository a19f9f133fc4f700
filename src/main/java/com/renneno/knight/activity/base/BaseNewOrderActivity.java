/*
 * Full-screen new-order alert for a delivery knight: it rings and vibrates, watches the order's
 * status and rejection list, and tracks nearby online knights so the order can be passed on.
 * initData parses the order from the intent, starts sound, vibration and the order listeners, and
 * starts a geo query around the main activity's location. Accept posts to the accept endpoint. The
 * dispatch button calls transferOrder directly, while reject and back ask for confirmation first;
 * transferOrder picks the nearest eligible knight and posts a refusal naming them. Each of these
 * paths calls releaseResources before posting.
 */
package com.renneno.knight.activity.base;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.telteria.wildgeo.GeoQuery;
import com.telteria.wildgeo.GeoQueryEventListener;
import com.renneno.knight.R;
import com.renneno.knight.activity.MainActivity;
import com.renneno.knight.entity.KnightsInfo;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseNewOrderActivity extends BaseActivity {

  @BindView(R.id.neworder_type)
  TextView neworderType;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.neworder_isshare)
  TextView neworderIsshare;
  @BindView(R.id.neworder_data)
  LinearLayout neworderData;
  @BindView(R.id.neworder_time)
  TextView neworderTime;

  /**
   * Empty until initData reads it from the intent; an empty id makes initData finish the activity.
   */
  protected String orderId = "";
  protected OrderInfo orderInfo;
  protected String knightId = "";
  /**
   * Comma-separated ids copied from the order's mRejectKnightId field by RejectKnightListener;
   * transferOrder skips any knight listed here.
   */
  String rejectedKnightIds = "";
  private MediaPlayer mediaPlayer;
  private Vibrator vibrator;
  private AMapLocation location;
  private String goodWeight = "";
  private String isShareOrder = "";
  private SyncReference orderRef;
  /**
   * Zero in both means no location was known, which initData uses to skip the geo query.
   */
  double latitude = 0;
  double longitude = 0;
  private LatLonPoint point = null;
  /**
   * Knight records keyed by geo query key, filled by KnightInfoListener and pruned in
   * KnightGeoQueryListener.onKeyExited.
   */
  Map<String, KnightsInfo> knightsMap = new HashMap<>();
  /**
   * Unordered knights in range, at most one per id; sortedKnights is rebuilt from it by distance
   * after every change.
   */
  ArrayList<KnightsInfo> nearbyKnights = new ArrayList<>();
  List<KnightsInfo> sortedKnights = new ArrayList<>();//排好序的骑手
  /**
   * Seconds left, decremented by CountdownRunnable; at zero the order is passed on automatically.
   */
  int countdown = 30;
  Handler handler = new Handler();
  Runnable countdownRunnable = new CountdownRunnable(this);
  private ValueEventListener statusListener = new OrderStatusListener(this);
  private GeoQuery geoQuery;

  /**
   * 查找nearbyKnights中是否存在
   */
  int indexOfKnight(KnightsInfo knight) {
    // Scans the whole list without stopping early, so with duplicate ids the last matching
    // position is returned; -1 means absent.
    int index = -1;
    for (int i = 0; i < nearbyKnights.size(); i++) {
      final KnightsInfo info = nearbyKnights.get(i);
      if (knight.getId().equals(info.getId()))
        index = i;
    }
    return index;
  }

  /**
   * 供同包的监听器打开基类的确认对话框
   */
  void showNoticeDialog(String title, String message, String confirmText, String cancelText,
                        View.OnClickListener confirmListener) {
    showConfirmDialog(title, message, confirmText, cancelText, confirmListener, null);
  }

  private GeoQueryEventListener geoListener = new KnightGeoQueryListener(this);

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_neworder;
  }

  @Override
  protected final void initData(Bundle savedInstanceState) {
    final Window window = getWindow();
    // Lets the alert wake the device, show over the lock screen and keep the screen on while the
    // order is pending.
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    window.setLayout(-1, -1);
    final Intent intent = getIntent();
    if (intent != null) {
      final String order = intent.getStringExtra("order");
      orderInfo = JSON.parseObject(order, OrderInfo.class);
      orderId = orderInfo.getOrder_id();
      // lastorder_ids is a running comma-terminated list; for order 88 after "12," it becomes
      // "12,88,".
      final String lastOrderId = AppHelper.getPreference(context, "lastorder_ids");//最后接单id
      if (!"".equals(orderId)) {
        final String lastOrders = lastOrderId + orderId + ",";
        AppHelper.savePreference(context, "lastorder_ids", lastOrders);
        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
        knightId = AppHelper.getPreference(context, "knight_id");
      } else {
        finish();
      }
    } else {
      finish();
    }
    // The bundled neworder sound loops on the ring stream until releaseResources stops it; any
    // setup failure is only logged, leaving the alert silent.
    mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.setLooping(true);
      AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.neworder);
      mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      file.close();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }

    // The status listener's reference is kept so releaseResources can detach it.
    orderRef = TelteriaRepository.getInstanceSafe().addOrderListener(orderId, "status", statusListener);
    TelteriaRepository.getInstanceSafe().addOrderFieldListener(orderId, "mRejectKnightId", new RejectKnightListener(this));
    // The location comes from the running MainActivity; if it is absent or has no fix, latitude
    // and longitude stay 0.
    if (PageNavigator.isActivityAlive(MainActivity.class)) {
      final MainActivity ma = PageNavigator.getActivity(MainActivity.class);
      if (ma != null)
        location = ma.getCurrentLocation();
    }
    if (location != null) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
    }
    //查找附近的骑手
    if (geoQuery == null && latitude != 0 && longitude != 0) {
      try {
        // Only done when no query exists yet and a location is known; geoListener then feeds
        // nearbyKnights as knights enter and leave.
        geoQuery = TelteriaRepository.getInstance().queryOnlineNearby(latitude, longitude, 5, geoListener);
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Android reads this as off 800 ms, on 50 ms, off 0 ms, on 3000 ms; repeat index 2 loops the
    // last pair, giving near-continuous 3000 ms buzzes.
    long[] pattern = {800, 50, 0, 3000};
    if (vibrator != null)
      vibrator.vibrate(pattern, 2);
    isShareOrder = orderInfo.getIs_share_order();
    goodWeight = orderInfo.getGood_weight();
    // Only the exact string "1" counts as shareable; null or any other value shows the
    // not-shareable label.
    if ("1".equals(isShareOrder)) {
      neworderIsshare.setText("可拼单");
    } else {
      neworderIsshare.setText("不可拼单");
    }
  }

  @OnClick({R.id.neworder_dispatch, R.id.neworder_accept, R.id.neworder_reject})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.neworder_dispatch:
        transferOrder();
        break;
      case R.id.neworder_accept:
        // Resources are released before the request so the ringing and vibration stop and no
        // listener fires while the reply is pending; with no network nothing is released and only
        // a toast is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
          releaseResources();
          final RequestParams requestParams = new RequestParams(this);
          requestParams.put("knight_id", knightId);
          requestParams.put("order_id", orderId);
          requestParams.put("appname", "速达");
          requestParams.put("company", AppConfig.defaultCity);
          Log.e(logTag, "url>>>https://ps.delivery.example/knightv1/KnightAcceptOrder");
          Log.e(logTag, "params>>>" + requestParams.toString());
          HttpClient.post("https://ps.delivery.example/knightv1/KnightAcceptOrder", requestParams, new AcceptOrderCallback(this));
        } else {
          showToast(getResources().getString(R.string.network_error));
        }
        break;
      case R.id.neworder_reject:
        showRejectDialog();
        break;
    }
  }

  /**
   * 执行智能派单流程
   */
  final void transferOrder() {
    // An unparsable or missing weight counts as 0, which lets any knight with non-negative spare
    // capacity qualify.
    double weight;
    try {
      weight = Double.parseDouble(goodWeight);
    } catch (Exception e) {
      weight = 0;
      ThrowableExtension.printStackTrace(e);
    }
    // "-1" marks no knight found; the server then gets an empty nextKnightId.
    String nextKnightId = "-1";
    if (sortedKnights != null && sortedKnights.size() > 0)
      for (int i = 0; i < sortedKnights.size(); i++) {
        final KnightsInfo k = sortedKnights.get(i);
        String sins = k.getIs_share_order();
        double rw;
        double aw;
        try {
          final String realWeight = k.getReal_weight().replaceAll("斤", "");
          final String allowWeight = k.getAllow_weight().replaceAll("斤", "");
          rw = Double.parseDouble(realWeight);
          aw = Double.parseDouble(allowWeight);
        } catch (Exception e) {
          // A knight whose weight is not a number is passed over.
          continue;
        }
        // Skips knights that take no shared orders and those without room: allow "20斤" and real
        // "15斤" leave 5, so an order weighing 6 is skipped.
        if ("0".equals(sins) || aw - rw < weight) continue;
        String knId = sortedKnights.get(i).getId();
        // Both sides are wrapped in commas so ids match whole: rejected "3,112" becomes ",3,112,"
        // which does not contain ",12,"; the current knight is also excluded.
        if (!("," + rejectedKnightIds + ",").contains("," + knId + ",") && !knId.equals(knightId)) {
          nextKnightId = knId;
          break;
        }
      }
    if (!"-1".equals(nextKnightId))
      refuseOrder(nextKnightId);
    else refuseOrder("");
  }

  final void transferOrderNow() {
    transferOrder();
  }

  /**
   * 清理所有资源
   */
  final void releaseResources() {
    // The player, geo query and status listener are nulled after freeing, so repeat calls skip
    // them; this runs on accept, refusal, order cancellation and destroy.
    if (handler != null)
      handler.removeCallbacks(countdownRunnable);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (vibrator != null)
      vibrator.cancel();
    if (geoQuery != null) {
      geoQuery.removeGeoQueryEventListener(geoListener);
      geoQuery = null;
    }
    if (orderRef != null && statusListener != null) {
      orderRef.removeEventListener(statusListener);
      orderRef = null;
      statusListener = null;
    }
  }

  private void refuseOrder(String nextKnightId) {
    // Posts the refusal with the chosen next knight id, empty when none was found;
    // RefuseOrderCallback finishes the activity on success. With no network only a toast is shown
    // and the alert keeps ringing.
    if (NetworkUtils.isNetworkAvailable(context)) {
      releaseResources();
      final RequestParams requestParams = new RequestParams(this);
      requestParams.put("knight_id", knightId);
      requestParams.put("order_id", orderId);
      requestParams.put("nextKnightId", nextKnightId);
      requestParams.put("appname", "速达");
      requestParams.put("company", AppConfig.defaultCity);
      HttpClient.post("https://ps.delivery.example/knightv1/KnightRefusedOrder", requestParams, new RefuseOrderCallback(this));
    } else
      showToast(getResources().getString(R.string.network_error));
  }

  private void showRejectDialog() {
    if (location != null) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
    }
    showConfirmDialog("温馨提示", "是否拒绝该订单", "是", "否", new RejectConfirmListener(this), null);
  }

  @Override
  public void onBackPressed() {
    showRejectDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy; it stops sound, vibration and listeners if no accept or refusal
    // did so already.
    releaseResources();
    handler = null;
    mediaPlayer = null;
    vibrator = null;
  }
}

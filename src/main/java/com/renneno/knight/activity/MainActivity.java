/*
 * Runs a knight's main screen: balance, today's income and orders, pending-order count,
 * announcements, the switch between taking orders and resting, and location updates. initData
 * reads knight_id and cached user JSON from preferences, registers disconnect handlers and
 * repository listeners, applies the cached info and starts location. Each onResume posts requests
 * for announcements and fresh knight data, which are handled by their task classes. The string
 * driverStatus is the shared state that decides how the work button, the back button and location
 * reporting behave. Repository listeners are attached once, guarded by null references, and the
 * two knight-node listeners are detached in onDestroy.
 */
package com.renneno.knight.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.telteria.client.SyncReference;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyAnnouncement;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.LocationTracker;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.SoundPlayer;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.view.CircleImageView;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import java.util.ArrayList;
import java.util.List;
import net.http.client.CommonUtil;
import com.alibaba.fastjson.JSON;

public class MainActivity extends BaseActivity {

	@BindView(R.id.dl_menu)
	DrawerLayout dlMenu;
	@BindView(R.id.main_menu)
	View llMenu;
	@BindView(R.id.ll_currentorder)
	LinearLayout llCurrentorder;
	@BindView(R.id.index_currentorder_num)
	TextView indexCurrentNum;
	@BindView(R.id.rl_create_order)
	RelativeLayout rl_create_order;
	@BindView(R.id.index_address)
	TextView indexAddress;
	@BindView(R.id.index_roundgowork)
	ImageView indexRoundgowork;
	@BindView(R.id.index_gowork)
	TextView indexGowork;
	@BindView(R.id.index_recomemoney)
	TextView indexRecomemoney;
	@BindView(R.id.index_saving)
	TextView indexSaving;
	@BindView(R.id.index_todayorder)
	TextView indexTodayorder;
	@BindView(R.id.myown_head)
	CircleImageView myownHead;
	@BindView(R.id.myown_name)
	TextView myownName;
	@BindView(R.id.myown_count)
	TextView myownCount;
	@BindView(R.id.noticenum_tv)
	TextView noticeNumtv;
	@BindView(R.id.tv_price)
	TextView mTvPrice;
	@BindView(R.id.ll_near_order)
	LinearLayout mLlNearOrder;

	/**
	 * Empty until initData reads it from preferences or applyUserInfo replaces it; every HTTP
	 * request and repository call below is keyed on it.
	 */
	String knightId = "";
	String json = "";
	String orderId = "";

	/**
	 * initData sets this to false, so the first onResume after it only reattaches the location
	 * callback and does not restart location.
	 */
	private boolean resumed = false;

	UserInfo userInfo = null;
	private SyncReference orderPayRef = null;
	private SyncReference offlineRef = null;

	String driverStatus = "4";//接单或不接单的状态，包括5 强制下线
	/**
	 * Starts true and is changed only through saveOnkeyAlive.
	 */
	boolean knightInfoUnsaved = true;

	private String accountCode = "";
	private String cityCode = "";
	private String driverMiniCharge = "1";
	private String savingBalance;

	/**
	 * Set only in applyUserInfo; while false, the work button shows a recharge reminder and never
	 * toggles the status.
	 */
	private boolean hasEnoughBalance = false;
	private String withdrawModel = "";
	private String withdrawStatus = "";
	/**
	 * Keeps its previous value when the server's undone-order string cannot be parsed.
	 */
	private int undoneOrderCount = 0;

	//接单状态(is_offline)的监听
	private ValueEventListener offlineListener = new OrderStatusListener(this);

	private ValueEventListener orderPayListener = new OrderExistsListener(this);

	/**
	 * Read by the work button, the nearby-drivers button and updateLocation; while it is null, the
	 * two buttons restart location instead of going on.
	 */
	AMapLocation location = null;
	String addressText = "";
	private LocationCallback locationListener = new LocationUpdateListener(this);

	List<MyAnnouncement> announcements = new ArrayList<>();
	/**
	 * Starts at zero, so the first back press always falls in the more-than-2000 ms branch and
	 * only shows the toast.
	 */
	private long lastBackPressTime;

	/**
	 * Created only by the service-status click; dismissDialog relies on that click having
	 * happened.
	 */
	private AlertDialog alertDialog;//服务状态选择对话框
	boolean drawerOpen = false;

	private SyncReference notificationRef = null;
	private ValueEventListener notificationListener = new AnnouncementListener(this);

	/**
	 * Only an all-digit id posts a notification, because the id becomes the notification id; a
	 * repeated id such as "12" replaces the earlier notice with id 12. Below Jelly Bean nothing is
	 * shown.
	 */
	void showAnnouncementNotification(String content, String id) {
		if (AppHelper.isDigits(id)) {
			int notifyId = Integer.parseInt(id);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Intent intent = new Intent(context, AnnouncementActivity.class);
				// Request code 0 with FLAG_UPDATE_CURRENT makes every announcement notification
				// share one PendingIntent, which is updated in place.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification.Builder(this)
						.setContentTitle("您有一条新公告!").setContentText(content)
						.setSmallIcon(R.mipmap.ic_launcher)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
						.setContentIntent(pendingIntent).build();
				NotificationManager manager = (NotificationManager) getSystemService(
						Context.NOTIFICATION_SERVICE);
				manager.notify(notifyId, notification);
			}
		}
	}

	/**
	 * A null info changes nothing. The saving balance and mini_saving are compared as doubles. For
	 * example, saving "3.5" against "5" sets status "4", clears hasEnoughBalance and shows the
	 * recharge toast. A non-numeric value for either makes parseDouble throw out of this method,
	 * and initData's call sits inside a try block.
	 */
	void applyUserInfo(UserInfo info) {
		if (info != null) {
			userInfo = info;
			knightId = info.getKnight_id();
			AppHelper.getInstance();
			AppHelper.savePreference(context, "knight_id", knightId);
			MyApplication application = (MyApplication) getApplicationContext();
			application.upDriverid(knightId);
			String undoneOrders = info.getTotal_undone_orders_number();
			driverMiniCharge = info.getDriver_mini_charge();
			savingBalance = info.getSaving();
			double miniSaving = Double.parseDouble(info.getMini_saving());
			if (Double.parseDouble(savingBalance) < miniSaving) {
				setDriverStatus("4");
				hasEnoughBalance = false;
				showToast("您的余额不足，请及时充值！");
			} else {
				hasEnoughBalance = true;
			}
			withdrawModel = info.getKnight_withdraw_model();
			withdrawStatus = info.getKnight_withdraw_status();
			String incomesToday = info.getIncomes_count_today();
			String ordersToday = info.getOrders_count_today();
			info.getCompleted_orders_number();
			// A non-numeric undone count is printed and ignored, leaving the earlier count in
			// place.
			try {
				undoneOrderCount = Integer.parseInt(undoneOrders);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
			// The branches run only when currentStatus is non-empty. With "0", the on-screen label
			// (接单中 or 休息中) picks online or resting sets. With undone orders, for example 2, the
			// area shows "2单" and is highlighted. Otherwise the shared count is reset to 0.
			String orderNumText = "";
			llCurrentorder.setSelected(false);
			if (!TextUtils.isEmpty(AppHelper.getInstance().currentStatus)) {
				if ("0".equals(AppHelper.getInstance().currentStatus)) {
					if (indexGowork.getText().toString().equals("接单中")) {
						application.removeFromBusy();
						application.addOnline();
						orderNumText = "";
					} else if (indexGowork.getText().toString().equals("休息中")) {
						application.removeFromBusy();
						application.removeFromOnline();
						orderNumText = "";
					}
				} else if (undoneOrderCount != 0) {
					orderNumText = undoneOrderCount + "单";
					llCurrentorder.setSelected(true);
					AppHelper.getInstance().undoneOrderCount = undoneOrderCount;
					if (indexGowork.getText().toString().equals("接单中")) {
						application.upDriverisoffline("1");
					} else if (indexGowork.getText().toString().equals("休息中")) {
						application.upDriverisoffline("4");
					}
				} else {
					AppHelper.getInstance().undoneOrderCount = 0;
					if (indexGowork.getText().toString().equals("接单中")) {
						application.removeFromBusy();
						application.addOnline();
						orderNumText = "";
					} else if (indexGowork.getText().toString().equals("休息中")) {
						application.upDriverisoffline("4");
					}
				}
			}
			indexCurrentNum.setText(orderNumText);
			indexRecomemoney.setText(incomesToday);
			indexTodayorder.setText(ordersToday);
			indexSaving.setText("信息费余额：" + savingBalance);
			String completedOrders = info.getCompleted_orders_number();
			String account = info.getAccount();
			String portraitUrl = info.getKnight_portrait_url();
			com.squareup.picasso.Picasso.with(context).load(portraitUrl).into(myownHead);
			myownName.setText("工号:" + account);
			myownCount.setText("跑腿" + completedOrders + "次");
			// The null check attaches the is_offline listener only once, though this method runs
			// again with every data refresh.
			try {
				if (offlineRef == null) {
					offlineRef = TelteriaRepository.getInstance().addKnightChildListener(knightId,
							"is_offline", offlineListener);
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * Writes the status to the application first and then to the repository. An exception from the
	 * first skips the second, and is printed and swallowed. It does not assign the driverStatus
	 * field.
	 */
	void setDriverStatus(String status) {
		try {
			((MyApplication) getApplicationContext()).upDriverisoffline(status);
			TelteriaRepository.getInstance().updateKnightStatus(knightId, status);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Only the first entry with is_readed "0" acts, and break keeps it to one dialog. The badge
	 * shows userInfo's unread count, not the number of entries in the list.
	 */
	void showUnreadAnnouncements(List<MyAnnouncement> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIs_readed().equals("0")) {
				noticeNumtv.setVisibility(View.VISIBLE);
				noticeNumtv.setText("" + userInfo.getUnread_annoucement_count());
				showConfirmDialog("温馨提示", "您有未读的公告请查看!", "查看", "",
						new ViewAnnouncementListener(this), null);
				break;
			}
		}
	}

	private void stopLocation() {
		((MyApplication) getApplicationContext()).stoploc();
	}

	/**
	 * Sends the knight id, app name and default city; UserInfoLoadTask handles the reply
	 * asynchronously.
	 */
	final void fetchKnightData() {
		RequestParams params = new RequestParams(this);
		params.put("knight_id", knightId);
		params.put("appname", "星途");
		params.put("company", AppConfig.defaultCity);
		HttpClient.post("https://ps.example/knightv1/KnightGetData", params, new UserInfoLoadTask(this));
	}

	/**
	 * Reads the hidden status_bar_height dimension through reflection. Any failure yields 0, which
	 * leaves the placeholder row zero-height.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight;
		try {
			//通过反射读取系统的状态栏高度
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimen = dimenClass.newInstance();
			int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			statusBarHeight = 0;
		}
		return statusBarHeight;
	}

	/**
	 * who is used only in the log line. The coarse-location permission is requested first. Only
	 * when it is granted do updates start every 8000 ms and locationListener get registered.
	 */
	private void startLocation(String who) {
		Log.e("哪里调用的start", "who:" + who);
		MyApplication application = (MyApplication) getApplicationContext();
		requestPermission("android.permission.ACCESS_COARSE_LOCATION", granted -> {
			if (granted) {
				application.startloc(8000L);
				application.setLocChangerLis(locationListener, logTag + "onwho");
			} else {
				showToast("网络定位权限被拒绝");
			}
		});
	}

	/**
	 * notificationRef stays null if registration throws, so a later call would try again instead
	 * of being blocked.
	 */
	private void listenNotifications() {
		if (notificationRef == null) {
			try {
				notificationRef = TelteriaRepository.getInstance().addNotificationListener(notificationListener);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		// With a translucent status bar the content would slide under it, so ll_main is shown and
		// sized to the status bar height as a spacer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 使状态栏透明
			// 设置状态栏占位布局的高度
			LinearLayout rootView = (LinearLayout) findViewById(R.id.ll_main);
			rootView.setVisibility(View.VISIBLE);
			int statusBarHeight = getStatusBarHeight();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView
					.getLayoutParams();
			params.height = statusBarHeight;
			rootView.setLayoutParams(params);
		}
		knightId = AppHelper.getPreference(context, "knight_id");
		json = AppHelper.getPreference(context, "json");
		resumed = false;
		if ("星途".equals("乐行")) {
			rl_create_order.setVisibility(View.INVISIBLE);
		}
		// The disconnect handlers are registered with the repository before any listener is
		// attached.
		try {
			TelteriaRepository.getInstance().registerOnlineDisconnect(knightId);
			TelteriaRepository.getInstance().setBusyOnDisconnect(knightId);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		dlMenu.setDrawerListener(new DrawerStateListener(this));
		listenNotifications();

		//每天重置一次订单列表
		String dataPreference = AppHelper.getPreference(context, "data" + knightId);
		String dataPrsent = CommonUtil.formatDate("yyyy-MM-dd");
		if (!dataPrsent.equals(dataPreference)) {
			AppHelper.savePreference(context, "lastorder_ids", "");
			AppHelper.savePreference(context, "data" + knightId, dataPrsent);
		}
		// The order_pay_push listener is attached before the cached JSON is parsed, so it stays
		// registered even if parsing or applyUserInfo throws.
		try {
			orderPayRef = TelteriaRepository.getInstance().addKnightChildListener(knightId,
					"order_pay_push", orderPayListener);
			userInfo = JSON.parseObject(json, UserInfo.class);
			applyUserInfo(userInfo);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		//启动定位器
		startLocation("initDatas");
	}

	/**
	 * Returns the last stored fix at once, possibly null; any restart it triggers does not wait
	 * for a new fix. For example, an interval of 3000 ms is below 5000, so location is restarted
	 * with 8000 ms.
	 */
	public final AMapLocation getCurrentLocation() {
		MyApplication application = (MyApplication) getApplicationContext();
		AMapLocationClientOption locationOption = application.getLocationOption();
		if (application.LocisStarted() || locationOption == null
				|| locationOption.getInterval() < 5000L) {
			//定位已启动、没有定位参数或定位频率过快时，重新设置定位参数
			startLocation("其他页面获取定位时,当定位频率<5000时重置定位参数");
		}
		return location;
	}

	final void dismissDialog() {
		alertDialog.dismiss();
	}

	/**
	 * An open drawer is closed first and nothing else happens. Two presses within 2000 ms, say at
	 * t and t+1500, reach the exit path. There, a knight in status "0" gets a confirmation dialog
	 * instead of exiting. Otherwise location stops, the knight is removed from online, the
	 * notification is cancelled and every activity is finished before the process is killed.
	 */
	@Override
	public void onBackPressed() {
		if (drawerOpen) {
			dlMenu.closeDrawers();
			drawerOpen = false;
			return;
		}
		//监听按键事件
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			showToast("再按一次退出程序");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			if (driverStatus.equals("0")) {
				//处于接单状态
				showConfirmDialog("是否退出" + CommonUtil.getAppName(this) + "？", "您当前还在接单中，继续退出程序将会在后台运行",
						"退出", "取消", new MinimizeClickListener(this), null);
				return;
			}
			//停止定位，并修改用户接单状态
			stopLocation();
			try {
				// A forced-offline status "5" is left as it is rather than being overwritten with
				// "4".
				if (!driverStatus.equals("5")) {
					AppHelper.savePreference(context, "is_offline", "4");
					TelteriaRepository.getInstance()
							.updateKnightStatus(knightId, "4");
				}
				TelteriaRepository.getInstance().removeOnline(knightId);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
			NotificationManager manager = (NotificationManager) getSystemService(
					Context.NOTIFICATION_SERVICE);
			manager.cancel(65533);
			PageNavigator.finishAll();
			Process.killProcess(Process.myPid());
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Each listener is detached only if its reference was set, because attaching may have failed
	 * earlier.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		//结束定位
		stopLocation();
		if (this.orderPayRef != null) {
			orderPayRef.removeEventListener(orderPayListener);
		}
		if (this.offlineRef != null) {
			offlineRef.removeEventListener(offlineListener);
		}
	}

	/**
	 * Location is restarted only on a later resume when it is not running; otherwise only the
	 * callback is reattached. Both HTTP replies arrive asynchronously after this method returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d(this.logTag, "MainActivity-----onResume");
		MyApplication application = (MyApplication) getApplicationContext();
		if (resumed && !application.LocisStarted()) {
			//如果定位尚未启动，重新启动定位
			startLocation("onResume");
		} else {
			application.setLocChangerLis(locationListener, this.logTag + "onResume");
		}
		resumed = true;

		// The badge, the list and any dialog are cleared before the reload, so unread state from
		// an earlier visit does not linger while the request is pending.
		noticeNumtv.setVisibility(View.GONE);
		announcements.clear();
		dismissConfirmDialog();
		//查询所有公告
		RequestParams params1 = new RequestParams(this);
		params1.put("knight_id", knightId);
		params1.put("appname", "星途");
		params1.put("company", AppConfig.defaultCity);
		HttpClient
				.post("https://ps.example/knightv1/KnightGetAllAnnoucement", params1,
						new AnnouncementLoadTask(this));

		fetchKnightData();
	}

	@OnClick({R.id.main_acount, R.id.myown_service, R.id.ll_currentorder, R.id.clearlocation_tv,
			R.id.set_help, R.id.rl_create_order, R.id.index_gowork, R.id.my_courier_rl,
			R.id.newuser_tv, R.id.myown_myorderlist, R.id.myown_recharge, R.id.myown_feedback, R.id.myown_wihtdraw,
			R.id.myown_setting, R.id.ll_near_order, R.id.tv_price})
	public void onViewClicked(View view) {
		switch (view.getId()) {

			case R.id.main_acount:
				//打开侧边菜单
				dlMenu.openDrawer(llMenu);
				break;
			case R.id.myown_service:
				//查看服务状态
				alertDialog = new AlertDialog.Builder(context, R.style.HolidayDialog).create();
				View serviceView = AppHelper
						.buildServiceStatusView(context, knightId, new ActionClickListener(this));
				alertDialog.setView(serviceView);
				alertDialog.show();
				break;

			case R.id.set_help:
				PageNavigator.withActivity(activity)
						.openRecharge("recharge", cityCode, accountCode, driverMiniCharge);
				break;

			case R.id.ll_currentorder:
				//查询尚未开始的订单
				if (!NetworkUtils.isNetworkAvailable(context)) {
					showToast(getResources().getString(R.string.no_network));
					break;
				}

				RequestParams params2 = new RequestParams(this);
				params2.put("knight_id", knightId);
				params2.put("appname", "星途");
				params2.put("company", AppConfig.defaultCity);
				HttpClient
						.post("https://ps.example/knightv1/KnightGetMyNotStartOrders", params2,
								new CurrentOrderTask(this));
				break;
			case R.id.ll_near_order:
				PageNavigator.withActivity(activity)
						.openNearOrder();
				break;

			case R.id.clearlocation_tv:
				//重新刷新定位
				addressText = "正在定位中...";
				indexAddress.setText("当前位置:" + addressText);
				startLocation("刷新地址按钮");
				break;
			case R.id.rl_create_order:
				PageNavigator.withActivity(activity).openCreatOrder();
				break;
			case R.id.index_gowork:
				//接单
				if (location == null) {
					//如果当前位置为空，则需要设置
					showToast("无法定位...");
					startLocation("gotowork");
					break;
				}
				if (driverStatus.equals("5")) {
					showToast("您已被管理员强制下线");
					break;
				}

				if (!hasEnoughBalance) {
					showConfirmDialog("温馨提示", "您的信息费不足 ，请及时充值！", "知道了", "", null, null);
				} else {
					if (!driverStatus.equals("0")) {
						//当前处于不接单状态,需要开始接单
						boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
						if (!isNetworkAvailable) {
							//点击开始接单时，当前未连接网络
							showConfirmDialog("温馨提示", "您没有开启网络连接", "开启", "",
									new MainWirelessSettingsListener(this), null);
							break;
						} else if (!(isNetworkAvailable = NetworkUtils.isGpsEnabled(context))) {
							//当前未打开GPS
							showConfirmDialog("温馨提示", "您的GPS没有开启，为了不影响您正常工作，请将GPS打开", "开启",
									"", new OpenLocationSettingsListener2(this), null);
							break;
						} else {
							// The start sound plays only after both checks pass and the status has
							// been written as "0".
							setDriverStatus("0");
							SoundPlayer.getInstance().play(R.raw.start_work, false);
						}
					} else {
						//当前处于接单状态，需要停止接单
						setDriverStatus("4");
						SoundPlayer.getInstance().play(R.raw.stop_work, false);
					}
				}

				break;
			case R.id.my_courier_rl:
				// A fix is needed to pass coordinates. Without one, the address line reads
				// "正在定位中..." and location is restarted.
				if (location != null) {
					PageNavigator.withActivity(activity)
							.openNearbyDrivers(Double.valueOf(location.getLatitude()),
									Double.valueOf(location.getLongitude()));
					break;
				}
				showToast("定位失败!");
				addressText = "正在定位中...";
				indexAddress.setText("当前位置:" + addressText);
				startLocation("附近的司机按钮");
				break;
			case R.id.newuser_tv:
				PageNavigator.withActivity(activity).openMyTeamActivity();
				break;
			case R.id.myown_recharge:
				//账单明细
				PageNavigator.withActivity(activity).openMyBill();
				break;
			case R.id.myown_feedback:
				PageNavigator.withActivity(activity).openFeedBack();
				break;
			case R.id.myown_wihtdraw:
				PageNavigator.withActivity(activity)
						.openReOrDrawals(cityCode, accountCode, driverMiniCharge, withdrawStatus,
								withdrawModel);
				break;
			case R.id.tv_price:
				PageNavigator.withActivity(activity).openPriceList();
				break;
			case R.id.myown_setting:
				PageNavigator.withActivity(activity).openSetting();
				break;
			case R.id.myown_myorderlist:
				PageNavigator.withActivity(activity).openMyOrder();
				break;
			default:
				break;
		}
	}

	private final LocationTracker locationTracker = new LocationTracker();

	/**
	 * Called with each good fix; it reports the knight's place while working or busy.
	 */
	final void updateLocation() {
		// Reports for any status except "4" and "5", so "0" and values such as "1" both report.
		// location is dereferenced without a check, so a fix must already be stored.
		if (!"4".equals(driverStatus) && !"5".equals(driverStatus)) {
			locationTracker.updateLocation("/ps/knights_online", location.getLatitude(), location.getLongitude(), knightId);
		}
	}

	/**
	 * keep false: the knight's data has been saved with a fix, so later fixes only move it.
	 */
	final void saveOnkeyAlive(boolean keep) {
		knightInfoUnsaved = keep;
	}
}

/*
 * Login screen. initData fills the account and password fields from saved preferences and asks for
 * phone-state permission so it can warn when no SIM subscriber id is found. It also reads the SIM
 * id that is shown on screen and sent with the login, and starts the application's location
 * updates once location permission is granted. Pressing login checks the fields, the network and
 * GPS in that order, then posts the credentials with LoginCallback holding this activity.
 * finishLogin opens the main page through PageNavigator and closes this screen.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.view.GifView;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.gif_view)
    GifView gif_view;
    @BindView(R.id.iv_login_logo)
    ImageView iv_login_logo;//登录logo
    @BindView(R.id.login_name)
    EditText loginName;//手机号
    @BindView(R.id.login_psw)
    EditText loginPsw;//登录密码
    @BindView(R.id.login_register)
    TextView login_register;//注册
    @BindView(R.id.sim_mess)
    TextView simMess;//sim_mess

    /**
     * account and password hold the saved preference values until login is pressed. They are then
     * replaced by the trimmed text from the inputs.
     */
    String account = "";
    String password = "";
    /**
     * Filled in from NetworkUtils in initData. It is shown under the form and sent as the "sim"
     * parameter.
     */
    private String simSerial = "";
    /**
     * Stays empty unless one of the branches in initData sets it. The register click opens
     * whatever it holds.
     */
    private String registerUrl = "";

    //把登录结果交给PageNavigator处理，然后关闭登录页
    static void finishLogin(LoginActivity loginActivity, String first, String second, String third,
            String fourth, String fifth) {
        // openMain receives the five values in the order they were passed. finish follows, so
        // going back from the main page does not return to this screen.
        PageNavigator.withActivity(loginActivity.activity).openMain(first, second, third, fourth, fifth);
        loginActivity.finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        if ("雅快".equals("品牌甲")) {//切换logo
            iv_login_logo.setVisibility(View.VISIBLE);
        }
//隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //如果缓存着手机号就自动填充上
        account = AppHelper.getPreference(context, "account");
        // Both saved values are written into the inputs further down, after the permission request
        // has been issued.
        password = AppHelper.getPreference(context, "password");

        // When the permission is granted, the callback reads the subscriber id from
        // TelephonyManager and shows a warning dialog when the id is null or empty. When it is
        // refused, only a toast is shown.
        requestPermission(Manifest.permission.READ_PHONE_STATE, granted -> {
            if (granted) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String sim_id = null;
                // A null TelephonyManager leaves sim_id null, which also leads to the no-SIM
                // dialog.
                if (tm != null) {
                    sim_id = tm.getSubscriberId();
                }

                //没有sim卡信息的时候提示没有读取到信息
                if (sim_id == null || sim_id.length() <= 0) {
                    showConfirmDialog("温馨提示", "未检测到Sim卡信息。", "确定", "", null, null);
                }
            } else {
                showToast("权限拒绝");
            }
        });

        //获取sim卡
        simSerial = NetworkUtils.getSimSubscriberId(context);
        loginName.setText(account);
        loginPsw.setText(password);
        // The sim label is only updated when a subscriber id was read. Otherwise the label keeps
        // its layout text.
        if (!simSerial.equals("")) {
            simMess.setText("sim:" + simSerial);
        }

        //注册处理
        if ("雅快".equals("品牌乙")) {
            // Each branch both shows the register link and sets the page it opens, which keeps the
            // two in step.
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/269 ";
        } else if ("雅快".equals("品牌丙")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/274";
        } else if ("雅快".equals("品牌丁")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/265";
        } else if ("雅快".equals("品牌戊")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/323";
        } else if ("雅快".equals("品牌己")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/382";
        } else if ("雅快".equals("品牌庚")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/385";
        } else if ("雅快".equals("品牌辛")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/387";
        } else if ("雅快".equals("品牌壬")) {
            login_register.setVisibility(View.VISIBLE);
            registerUrl = "http://register.example/customersv3/get_knight_register_city/388";
        }
        Log.e("哪里调用的start", "who:" + "login");
        // When the permission is granted, this starts the application's location updates and
        // registers locationListener under a tag ending in "onwho". The registration right after
        // this call runs whatever the permission outcome, under a tag ending in "Login".
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, granted -> {
            if (granted) {
                ((MyApplication) getApplicationContext()).startloc(8000L);//开始定位,登录界面用
                ((MyApplication) getApplicationContext()).setLocChangerLis(locationListener,logTag + "onwho");
            } else {
                showToast("网络定位权限被拒绝");
            }
        });
        ((MyApplication) getApplicationContext()).setLocChangerLis(locationListener,logTag + "Login");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so everything this activity
        // resolves through its context goes through AudioContextWrapper.
        super.attachBaseContext(new AudioContextWrapper(this, newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The GIF view is paused when the activity is destroyed.
        gif_view.setPaused(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handed to MyApplication.setLocChangerLis in initData, so location updates started from this
     * screen are delivered here.
     */
    private LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                location.getErrorCode();
            }
        }
    };

    @OnClick({R.id.login_btn, R.id.login_acount, R.id.login_register})
    public void onViewClicked(View view) {
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.login_btn://登录
                // The trimmed inputs replace the prefilled fields, so the values sent are exactly
                // what the user sees, without surrounding spaces.
                account = loginName.getText().toString().trim();
                password = loginPsw.getText().toString().trim();
                // The checks run in order, and the first failing one stops the login: empty
                // account, empty password, no network (dialog that opens wireless settings), GPS
                // off (dialog that opens location settings).
                if (TextUtils.isEmpty(account)) {
                    showToast(getResources().getString(R.string.login_tip_no_account));
                } else if (TextUtils.isEmpty(password)) {
                    showToast(getResources().getString(R.string.login_tip_no_psw));
                } else if (!NetworkUtils.isNetworkAvailable(context)) {//判断是否有网络链接
                    showConfirmDialog("温馨提示", "您没有开启网络连接", "开启", "", new OpenWirelessSettingsListener(this), null);
                } else if (!NetworkUtils.isGpsEnabled(context)) {//判断GPS是否开启
                    showConfirmDialog("温馨提示", "您的GPS没有开启，为了不影响您正常工作，请将GPS打开", "开启", "", new OpenLocationSettingsListener(this), null);
                } else if (!NetworkUtils.isNetworkAvailable(context)) {//没有网络
                    showToast(getResources().getString(R.string.login_tip_no_network));
                } else {
                    // The request carries the account, password, SIM id, a fixed device name and
                    // version, the app name, and the configured default city as "company".
                    RequestParams params = new RequestParams(this);
                    params.put("account", account);
                    params.put("password", password);
                    params.put("sim", simSerial);
                    params.put("device", "android");
                    params.put("version_number", "1.0.0");
                    params.put("appname", "雅快");

                    params.put("company", AppConfig.defaultCity);

                    Log.e(logTag, "URLManager.login>>>https://server.example/knightv1/KnightLogin");
                    // LoginCallback is constructed with this activity, so it can reach the
                    // package-private finishLogin and this screen's state.
                    HttpClient.post("https://server.example/knightv1/KnightLogin", params, new LoginCallback(this));//执行登录
                }
                break;
            case R.id.login_register://注册
                // An ACTION_VIEW intent for registerUrl lets the system choose an app to open the
                // registration page.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(registerUrl));
                startActivity(intent);
                break;
        }
    }
}

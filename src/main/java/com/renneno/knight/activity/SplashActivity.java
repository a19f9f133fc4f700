/*
 * Startup screen that decides where the app goes next. If the intent only brought an existing
 * instance to the front, it finishes at once. Otherwise it deletes a previously downloaded APK,
 * reads the stored account, password and knight id, and fades in the background. It then either
 * opens the login page or posts an auto-login request handled by SplashLoginCallback, which is
 * given this activity. checkVersion, goToMain, showDownloadDialog and startDownload are never
 * called inside this class and share progressDialog, progressBar and serviceBound. Back presses
 * are ignored.
 */
package com.renneno.knight.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.DownloadCallback;
import com.renneno.knight.service.DownloadService;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.view.NumberProgressBar;

import java.io.File;
import net.http.client.CommonUtil;

public class SplashActivity extends BaseActivity implements DownloadCallback {
    @BindView(R.id.ll_loading_bg)
    LinearLayout llLoadingBg;

    /**
     * Holds the result of bindService from startDownload; it stays false until a download starts.
     */
    boolean serviceBound;
    /**
     * Built with this activity so that the connection can reach it once the service connects.
     */
    ServiceConnection downloadConnection = new SplashServiceConnection(this);
    Dialog progressDialog = null;
    NumberProgressBar progressBar = null;

    String account = "";
    String password = "";
    String knightId = "";
    private String simSerial = "";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that only reordered an existing
        // activity. Finishing here avoids running the login flow a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Brought to front of an already running task
            finish();
        } else {
            String downapk = AppHelper.getPreference(context, "download.path");
            File file = new File(downapk);
            Log.e(logTag, "老APK的存储路径 =" + downapk);
            // The exists and isFile checks leave a missing path or a directory alone, so only a
            // regular file is deleted.
            if (file.exists() && file.isFile()) {
                file.delete();
                Log.e(logTag, "存储器内存在老APK，进行删除操作");
            }
            account = AppHelper.getPreference(context, "account");
            password = AppHelper.getPreference(context, "password");
            knightId = AppHelper.getPreference(context, "knight_id");
            simSerial = NetworkUtils.getSimSubscriberId(context);
            // Fades from 20% to full opacity over 2000 ms while the checks below run, so a fast
            // branch can finish the activity before the fade ends.
            AlphaAnimation alph = new AlphaAnimation(0.2f, 1.0f);
            alph.setDuration(2000);
            llLoadingBg.startAnimation(alph);

            // Missing credentials, no network and GPS turned off each lead to manual login; only
            // when all three pass is the auto-login request posted.
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(account)) {
                //账号密码不存在跳转至登录界面
                goToLogin();
            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                //没有网络
                goToLogin();
            } else if (!NetworkUtils.isGpsEnabled(context)) {
                //GPS未打开
                goToLogin();
            } else {
                //自动登陆
                RequestParams params = new RequestParams(this);
                // Credentials come straight from stored preferences. version_number is a fixed
                // string here, separate from the package versionCode that checkVersion sends.
                params.put("account", account);
                params.put("password", password);
                params.put("sim", simSerial);
                params.put("device", "android");
                params.put("version_number", "1.0.0");
                params.put("appname", "雅快");
                params.put("company", AppConfig.defaultCity);
                HttpClient.post("https://api.example/knightv1/KnightLogin", params, new SplashLoginCallback(this));
            }
        }
    }

    /**
     * dismissLoading runs before navigation and finish, so no loading indicator is left over the
     * next screen.
     */
    final void goToLogin() {
        dismissLoading();
        PageNavigator.withActivity(activity).openLogin();
        finish();
    }

    // Shows the non-cancelable download progress dialog
    void showDownloadDialog(String title) {
        progressDialog = new Dialog(context, R.style.dialog_load);
        progressDialog.setContentView(R.layout.dialog_download);
        // With both cancel paths disabled, the dialog closes only when code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressBar = (NumberProgressBar) progressDialog.findViewById(R.id.download_progress);
        ((TextView) progressDialog.findViewById(R.id.download_title)).setText(title);
        progressDialog.show();
    }

    /**
     * The five strings go to openMain unchanged and in the same order.
     */
    void goToMain(String first, String second, String third, String fourth, String fifth) {
        dismissLoading();
        PageNavigator.withActivity(activity).openMain(first, second, third, fourth, fifth);
        finish();
    }

    // Asks the server whether a newer app version exists
    void checkVersion() {
        // The loading indicator is dismissed before the version request is sent.
        dismissLoading();
        RequestParams params = new RequestParams(this);
        params.put("knight_id", knightId);
        // Sends the versionCode of the installed package, read through CommonUtil.getPackageInfo.
        params.put("version", CommonUtil.getPackageInfo(this).versionCode);
        params.put("client", "android");
        HttpClient.post("http://api.example/knights/getVersion", params, new SplashUpdateCheckCallback(this));
    }

    @Override
    public final void startDownload(String url, String title, String appName) {
        Intent service = new Intent(this, DownloadService.class);
        service.putExtra("download_url", url);
        service.putExtra("title", title);
        service.putExtra("app_name", appName);
        // BIND_AUTO_CREATE creates DownloadService if it is not running. The url, title and app
        // name reach it only as intent extras.
        serviceBound = bindService(service, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }
}

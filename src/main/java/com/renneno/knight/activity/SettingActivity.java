/*
 * Settings screen that shows the app version and logs the knight out after a confirmation dialog.
 * initData caches the stored knight id. logout later uses it to mark the knight offline in
 * TelteriaRepository and MyApplication, then clears the cache and the "k_qilinbeta" preferences
 * and closes every tracked activity. Whether or not those steps throw, logout still opens the
 * login page and finishes this activity.
 */
package com.renneno.knight.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Read once in initData; logout relies on this cached value, so it assumes initData has
     * already run.
     */
    private String knightId;

    // Logs the knight out, clears stored data and returns to the login page
    final void logout() {
        // An exception stops the remaining teardown steps but is only printed, and the navigation
        // to login after the catch still happens.
        try {
            //Telteria 离线
            ((MyApplication) (getApplicationContext())).upDriverid("");
            TelteriaRepository.getInstance().removeOnline(knightId);
            //骑士离线
            ((MyApplication) (getApplicationContext())).upDriverisoffline("4");
            TelteriaRepository.getInstance().updateKnightStatus(knightId, "4");

            AppHelper.clearCache(this);
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the cleared values
            // are stored before the activities are finished.
            SharedPreferences.Editor token = getSharedPreferences("k_qilinbeta", 0).edit();
            token.clear();
            token.commit();
            PageNavigator.finishAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        PageNavigator.withActivity(activity).openLogin();
        finish();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // Removes this screen from PageNavigator's tracking, which is why logout calls finish on
        // it explicitly after finishAll.
        PageNavigator.unregisterActivity(this);
        knightId = AppHelper.getPreference(context, "knight_id");
        mTvVersion.setText(AppConfig.appVersion);
    }

    @OnClick({R.id.logout_layout, R.id.logout_btn, R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the logout layout reaches this case and does nothing further.
            case R.id.logout_layout:
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.logout_btn:
                // The listener receives this activity; the null last argument leaves the cancel
                // button without a listener of its own.
                showConfirmDialog("", "是否退出当前账号?", "退出", "取消", new SettingClickListener(this), null);
                break;
        }
    }
}

/*
 * Checks the way into the app: SplashActivity opens LoginActivity or, with a saved account, logs
 * in and opens MainActivity, and LoginActivity signs in against BackendServer. Setup starts both
 * servers, grants the location and phone-state permissions and enables the GPS provider, so the
 * screens get past their permission checks. The tests also cover a failed update download, a
 * location permission refused before, the hidden register link, an empty password and a wrong
 * password.
 */
package com.renneno.knight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telteria.client.core.RealtimeStandIns.await;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * The way in: Splash to Login or straight to Main, and Login against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    private Application app;

    /**
     * Granting these permissions and enabling GPS is what lets the login path go on without a
     * request or a settings prompt; the tests that need a refusal revoke one again.
     */
    @Before
    public void startStandIns() {
        BackendServer.start();
        RealtimeServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Waits for the application's next started activity; a lambda cannot assign a local, so a
     * one-element array carries the intent out of the condition.
     */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Fills both fields and taps login; the returned screen is used to check that it finished.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginName.setText(account);
        login.loginPsw.setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The click listener takes clicks again once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void splashWithoutSavedAccountOpensLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void splashWithSavedAccountLogsInAndOpensMain() throws Exception {
        // Splash logs in by itself only when account, password and knight_id are all saved.
        AppHelper.savePreference(app, "account", "10001");
        AppHelper.savePreference(app, "password", "123456");
        AppHelper.savePreference(app, "knight_id", "1");

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The login answer is stored whole under "json"; it must contain the knight's id.
        assertTrue(AppHelper.getPreference(app, "json").contains("\"knight_id\":\"1\""));
    }

    @Test
    public void loginWithSeededAccountSavesItAndOpensMain() throws Exception {
        LoginActivity login = login("10001", "123456");

        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", AppHelper.getPreference(app, "knight_id"));
        assertEquals("10001", AppHelper.getPreference(app, "account"));
    }

    @Test
    public void aFailedUpdateDownloadClosesItsProgressDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Opens the progress dialog that a failed download must close.
        splash.showDownloadDialog("更新");

        // Reports a failed download through the same listener and service connection the splash
        // screen uses, with "下载失败" as the message.
        new SplashDownloadListener(new SplashServiceConnection(splash)).onResult(false, "下载失败");

        assertFalse(splash.progressDialog.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWhereLocationWasRefusedBeforeSaysSo() {
        // Coarse location refused, with the system saying a rationale is due, is how the screen
        // tells a refusal made before from a first request.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);

        Robolectric.buildActivity(LoginActivity.class).setup();

        assertEquals("网络定位权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginShowsNoRegisterLinkWhereNoBrandGivesItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The register link stays GONE when no brand gives a register page.
        assertEquals(View.GONE, login.login_register.getVisibility());
    }

    @Test
    public void loginWithEmptyPasswordShowsItsToastAndGoesNowhere() {
        // The empty password is caught before any request, so the toast is already there when
        // login returns.
        login("10001", "");

        assertEquals(app.getString(R.string.login_tip_no_psw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginWithWrongPasswordShowsTheBackendsMessageAndSavesNothing() throws Exception {
        login("10001", "000000");

        // The toast text comes from the backend's answer, so it is awaited.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // getPreference gives "" for knight_id, so no id was saved by the failed login.
        assertEquals("", AppHelper.getPreference(app, "knight_id"));
    }
}

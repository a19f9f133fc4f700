/*
 * Base class for the account-screen tests. Before each test it re-enables ButterKnife's click
 * gate, restarts BackendServer so that its data starts from the seed, and saves knight id 1.
 * Screens are built through open(), which records each controller, so that after the test every
 * opened screen is paused, stopped and destroyed before the server stops.
 */
package com.renneno.knight.activity;

import android.app.Activity;
import android.content.Intent;

import com.renneno.knight.util.AppHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/**
 * The backend stand-in with a fresh seed, knight 1 (account 10001) logged in, and the steps the
 * account screens' tests share.
 */
public abstract class AccountScreenSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // ButterKnife lets no tap through until the main looper has run the re-enabling that the
        // last tap posted; a test that ended in between leaves taps off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the reflective set passes null as the target.
        enabled.setBoolean(null, true);
        // Stopping before starting makes each test begin from the seeded data, not from whatever
        // the previous test changed.
        BackendServer.stop();
        BackendServer.start();
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "1");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        BackendServer.stop();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The controller is recorded here so closeScreens can end it, in the order the screens
        // were opened.
        opened.add(controller);
        return controller.setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

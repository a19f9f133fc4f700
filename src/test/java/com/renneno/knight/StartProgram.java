/*
 * Walks the app's screens under Robolectric from launch, the way a user would, and prints each
 * one. It starts the three local servers and grants every permission the manifest requests. It
 * then loops: build the launcher activity (or the last one started), drain the main looper for a
 * fixed time, print the visible texts, log in if the screen is LoginActivity, and take the next
 * activity the application recorded as started. The walk stops on an intent with no component, on
 * a class missing from the classpath, when nothing further starts, or after ten screens.
 */
package com.renneno.knight;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renneno.knight.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.RealtimeServer;
import standin.SpeechServer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): under Robolectric, the manifest's application and its launcher
 * activity, then each screen that one opens, printed with the texts it shows. Not part of the test
 * run; `mvn -B -q test -Dtest=StartProgram` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    /**
     * How long settle() keeps running the main looper after a screen opens or after the login tap.
     */
    private static final long SETTLE_MS = 3000;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        RealtimeServer.start();
        SpeechServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The knight allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only the first resolved launcher is used; if there is none, get(0) throws before any
        // screen is built.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Intent next = new Intent(main).setClassName(app, launchers.get(0).activityInfo.name);
        List<String> seen = new ArrayList<>();
        // seen only counts screens, so two screens that keep opening each other stop after ten
        // rounds.
        while (next != null && seen.size() < 10) {
            // An implicit intent names no class in the app, so there is nothing here to build.
            if (next.getComponent() == null) {
                System.out.println("stops here: " + next.getAction() + " opens outside the app");
                return;
            }
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("stops here: " + name + " is not in the build yet");
                return;
            }
            // setup() runs create, start, resume and visible, so the views are laid out before
            // their texts are read.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            seen.add(name);
            System.out.println("screen: " + name);
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("    " + text);
            }
            if (activity instanceof LoginActivity) {
                System.out.println("    (logs in with the seeded account 10001 / 123456)");
                ((TextView) activity.findViewById(R.id.login_name)).setText("10001");
                ((TextView) activity.findViewById(R.id.login_psw)).setText("123456");
                activity.findViewById(R.id.login_btn).performClick();
                settle();
            }
            // Takes only the first activity started since the last poll; any others stay queued
            // for later rounds.
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("stops here: no further screen opens");
    }

    private static void settle() throws InterruptedException {
        // Runs for the full period even when the queue is empty. It polls every 50 ms so that
        // tasks posted from other threads in the meantime also run.
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons and EditTexts are TextViews too, so labels and typed input both print; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

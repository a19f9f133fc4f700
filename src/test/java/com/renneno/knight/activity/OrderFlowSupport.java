/*
 * Base class for the order screen tests. Before each test it restarts BackendServer, wipes the
 * realtime orders node and logs in knight 1. It offers helpers that open a screen and wait for its
 * data, tap views and confirm dialogs with the main looper idled, and post forms to the backend as
 * another client. Every screen opened through open is recorded in a shared list and destroyed
 * after the test, so no screen is left listening when the next test changes realtime data.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.telteria.client.core.RealtimeStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.BackendServer;
import standin.RealtimeServer;

/**
 * The stand-ins with a fresh seed, knight 1 logged in, and the few steps the order screens' tests
 * share.
 */
public abstract class OrderFlowSupport {

    /**
     * Static and shared by all tests of a class; each open adds to it and closeScreens empties it
     * after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Up before the first application is made, so that its realtime lookup finds them. */
    @BeforeClass
    public static void startServers() {
        // Runs before any application object exists for the class, so the application finds the
        // realtime servers already running when it looks them up.
        RealtimeStandIns.start();
    }

    @Before
    public void startStandIns() throws Exception {
        // Stopping and then starting again gives each test a freshly started backend.
        BackendServer.stop();
        RealtimeStandIns.start();
        // a port just let go may not be taken again at once; start does nothing then
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
            BackendServer.start();
        }
        // Deletes every order node so realtime data from the last test cannot reach this one's
        // screens.
        RealtimeServer.set("/ps/knight_orders", null);
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "1");
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Opens the screen for the order and waits until it has fetched it. */
    static <T extends Activity> T open(Class<T> screen, String orderId, Predicate<T> loaded) throws Exception {
        // The screens read the order to show from the order_id extra.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("order_id", orderId));
        // Recorded before setup, so the screen is still destroyed after the test even if setup or
        // the wait fails.
        opened.add(controller);
        T activity = controller.setup().get();
        await(() -> loaded.test(activity));
        return activity;
    }

    /** Destroys the screens a test opened, so that none of them hears the next test's pushes. */
    @After
    public void closeScreens() {
        // Runs what is still posted to the main looper first, so no queued task reaches a screen
        // after its destroy.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            // pause, stop, destroy follows the real lifecycle order; a controller expects each
            // state before the next.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Posts a form to the backend stand-in as another client (the customer or the dispatcher). */
    static JSONObject post(String path, String form) throws Exception {
        // Uses the same address and port the listening check probes; setDoOutput turns the request
        // into a POST carrying the form as its body.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HttpURLConnection throws from getInputStream on an error status, so a failed request
        // fails the test instead of returning a parsed body.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }

    static String status(String orderId) throws Exception {
        // Fails with a NullPointerException if the answer has no order object, as for an id the
        // backend does not know.
        return post("/knightv1/ClientGetOrderById", "order_id=" + orderId).getJSONObject("order").getString("status");
    }

    /** Taps a view, and lets the main looper run what the tap posted (ButterKnife re-enables taps so). */
    static void click(View view) {
        view.performClick();
        // Without idling, work the tap posted to the main looper would not have run when the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row that opens the edit dialog, enters the text and confirms it. */
    static void edit(View row, String text) {
        click(row);
        // Takes the dialog the row's tap just opened; the dialog must use dialog_input and
        // dialog_ok or findViewById returns null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(text);
        click(dialog.findViewById(R.id.dialog_ok));
    }

    /** A new send order of knight 1, 12 yuan, whose price leaves the basic weight blank. */
    static String blankBasicWeight() throws Exception {
        // The order_price JSON leaves basic_weight as an empty string; the id of the new order is
        // read from the answer's order object.
        return post("/knightv1/KnightCreateSenderOrder", "knight_id=1&subtotal=12&sender_latitude=30.2741"
                + "&sender_longitude=120.1551&order_price={\"price\":\"8\",\"basic_weight\":\"\"}")
                .getJSONObject("order").getString("id");
    }

    /** Taps the confirm button of the screen's confirm dialog. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirm_btn));
    }

    /** A labelled row's text, the label and value parted by a plain space. */
    static String shown(TextView row) {
        return row.getText().toString().replace('\u00a0', ' ');
    }

    /** The text the latest dialog shows, or "" while none shows. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null, and so "", when there is no dialog, when the latest one has been dismissed,
        // or when it has no confirm_content view.
        View content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.confirm_content);
        return content == null ? "" : ((TextView) content).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

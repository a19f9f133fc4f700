/*
 * Checks how DoOrdersActivity ends a running order. A delivery closes with the pickup code typed
 * into the password dialog, or without a code for a knight whose receivers get none. A queue order
 * ends directly, and a cancel is pushed through RealtimeServer. Each ending confirms in the
 * screen's dialog, then waits for the activity to finish and start SubmitOrderActivity, and checks
 * the order's status on the backend. The cancel instead clears the knight's current order on
 * RealtimeServer.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class DoOrdersActivityTest extends OrderFlowSupport {

    private static DoOrdersActivity open(String orderId) throws Exception {
        // Opening waits until the order-id label contains the id, so the loaded order is on screen
        // before a test acts.
        return open(DoOrdersActivity.class, orderId, a -> a.doordersOrderid.getText().toString().contains(orderId));
    }

    /** Confirms the delivery and types the code into the password dialog. */
    private static Dialog typeCode(DoOrdersActivity activity, String code) {
        // The done button first asks for confirmation, and confirm() answers it; only then is the
        // password dialog the latest one.
        activity.doordersOk.performClick();
        confirm();
        Dialog passwords = ShadowDialog.getLatestDialog();
        assertTrue(passwords.isShowing());
        ((EditText) passwords.findViewById(R.id.input_password)).setText(code);
        return passwords;
    }

    @Test
    public void theRightPickupCodeDeliversTheOrderToTheSubmitScreen() throws Exception {
        DoOrdersActivity activity = open("1001");
        assertEquals("配送中", activity.doordersToptv.getText().toString());
        assertEquals("验证收件密码", activity.doordersOk.getText().toString());

        typeCode(activity, "123456");
        await(activity::isFinishing);
        assertEquals(SubmitOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The status is also checked on the backend, so the delivery was stored and not only
        // shown.
        assertEquals("10", status("1001"));
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, "1001", a -> a.orderInfo != null);
        assertEquals("订单详情", submit.subordToptv.getText().toString());
        assertEquals("返回首页", submit.subordPayonline.getText().toString());
    }

    @Test
    public void aKnightWhoseReceiversGetNoCodeDeliversWithoutOne() throws Exception {
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "knight_id", "2");
        // An order created and paid for knight 2 through the backend gives this knight something
        // to deliver.
        String orderId = post("/knightv1/KnightCreateSenderOrder", "knight_id=2&knight_type=1").getJSONObject("order").getString("id");
        post("/knightv1/KnightPayCash", "knight_id=2&order_id=" + orderId);
        AppHelper.getInstance().receiverSmsTemplateId = post("/knightv1/KnightGetData", "knight_id=2").getString("ss_sms_temp_id_reciever");
        try {
            DoOrdersActivity activity = open(orderId);
            assertEquals("确认送达", activity.doordersOk.getText().toString());
            activity.doordersOk.performClick();
            confirm();
            await(activity::isFinishing);
            assertEquals(SubmitOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            assertEquals("10", status(orderId));
        } finally {
            // AppHelper.getInstance() is shared by every test in the process, so the template id
            // is reset here whatever the outcome.
            AppHelper.getInstance().receiverSmsTemplateId = null;
        }
    }

    @Test
    public void aWrongPickupCodeIsRefusedAndItsDigitsCleared() throws Exception {
        DoOrdersActivity activity = open("1001");
        Dialog passwords = typeCode(activity, "654321");
        await(() -> "取件密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the first digit box is empty again, the dialog stays up and no screen
        // starts.
        assertEquals("", ((TextView) passwords.findViewById(R.id.txt_password_one)).getText().toString());
        assertTrue(passwords.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));

        // the dialog closed and opened again still checks each code once
        passwords.findViewById(R.id.btn_close).performClick();
        typeCode(activity, "123456");
        await(activity::isFinishing);
        assertEquals(SubmitOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A second poll finds nothing, so the wrong code started no screen and the right code
        // started exactly one.
        assertNull(nextStarted(activity));
    }

    @Test
    public void resendingTheCodeReplacesItAndCountsDownBeforeTheNextResend() throws Exception {
        DoOrdersActivity activity = open("1001");
        // An empty code opens the dialog without a check, so the resend is the first thing that
        // runs.
        Dialog passwords = typeCode(activity, "");
        TextView resend = passwords.findViewById(R.id.text_resend);
        resend.performClick();
        await(() -> "取件密码已重新发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resend.isEnabled());
        // During the countdown the resend button is disabled and its label ends in a seconds
        // suffix.
        assertTrue(resend.getText().toString().endsWith("s"));

        ((EditText) passwords.findViewById(R.id.input_password)).setText("123456");
        // Once the code is resent, the old 123456 is refused because the resend replaced it.
        await(() -> "取件密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void endingAQueueOrderOpensTheSubmitScreen() throws Exception {
        DoOrdersActivity activity = open("1003");
        assertEquals("排队中", activity.doordersToptv.getText().toString());

        activity.doordersOk.performClick();
        confirm();
        await(activity::isFinishing);
        assertEquals(SubmitOrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A queue order ends through the same confirmation, with no code dialog.
        assertEquals("7", status("1003"));
    }

    @Test
    public void aCancelPushedByTheDispatcherEndsTheScreen() throws Exception {
        DoOrdersActivity activity = open("1001");
        RealtimeServer.set("/ps/knights/1/current_order_id", "1001");
        RealtimeServer.set("/ps/knight_orders/1001/status", "4");
        await(() -> dialogText().contains("客户订单已取消"));
        assertTrue(dialogText().startsWith("尾号为0002"));

        confirm();
        assertTrue(activity.isFinishing());
        // Confirming the cancel clears the knight's current order id to an empty string and sets
        // its status to 0 on RealtimeServer. This may happen after the finish, so the test polls
        // for it.
        await(() -> "".equals(RealtimeServer.get("/ps/knights/1/current_order_id")));
        assertEquals("0", ((Map<?, ?>) RealtimeServer.get("/ps/knights/1")).get("status"));
    }
}

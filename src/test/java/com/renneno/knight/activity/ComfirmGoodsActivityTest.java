package com.renneno.knight.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class ComfirmGoodsActivityTest extends OrderFlowSupport {
    private String orderId;
    private ComfirmGoodsActivity activity;

    /** A city-freight order 3.5 km long, 1 kg, priced at 8 yuan for 5 kg and 3 km. */
    @Before
    public void openACityFreightOrder() throws Exception {
        orderId = post("KnightCreateCityOrder", "knight_id=1&knight_type=4&sender_phone=13900000009"
                + "&sender_address=A&sender_lat=30.0&sender_lng=120.0&reciever_address=B&reciever_lat=30.03"
                + "&reciever_lng=120.0&distance=3.5&good_weight=1&subtotal=10")
                .getJSONObject("order").getString("id");
        activity = open(ComfirmGoodsActivity.class, orderId, a -> a.orderInfo != null);
    }

    private void edit(View row, String text) {
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(text);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void weightAndRouteDistanceRepriceTheOrderAndTheSenderConfirmationKeepsIt() throws Exception {
        edit(activity.mSubordWeightll, "8");
        // 8 yuan, 3 kg beyond the basic 5 at 1 yuan, 0.5 km beyond the basic 3 at 2 yuan a started km
        assertEquals("总计金额：13.0元", activity.mSubordSubtotal.getText().toString());
        assertEquals("重量计费：3.0元", activity.mSubordWeicharge.getText().toString());

        // the receiver moves 0.1 degree north of the sender: 11.1 km by the route
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent()
                .putExtra("title", "C").putExtra("lat", 30.1).putExtra("lon", 120.0));
        await(() -> "11.1".equals(activity.orderInfo.getDistance()));
        assertEquals("总计金额：29.0元", activity.mSubordSubtotal.getText().toString());

        activity.mSubordPayonline.performClick();
        await(() -> "订单修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = post("ClientGetOrderById", "order_id=" + orderId).getJSONObject("order");
        assertEquals("8.0", order.getString("good_weight"));
        assertEquals("29.0", order.getString("subtotal"));
        assertEquals("C", order.getString("reciever_address"));

        RealtimeServer.set("/ps/knight_orders/" + orderId + "/status", "8");
        await(activity::isFinishing);
        assertEquals(DoOrdersActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void collectedChargeShowsTwoDecimalsAndAWeightThatIsNoNumberIsRefused() {
        edit(activity.mLlRemotePrice, "2.25");
        assertEquals("代收计费：2.25元", activity.mTvRemoteCharge.getText().toString());
        edit(activity.mLlRemotePrice, "12.5");
        assertEquals("代收计费：12.50元", activity.mTvRemoteCharge.getText().toString());
        assertEquals("12.5", activity.orderInfo.getRemote_charge());

        edit(activity.mSubordWeightll, "8..");
        assertEquals("请输入纯数字!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.orderInfo.getGood_weight());
    }
}

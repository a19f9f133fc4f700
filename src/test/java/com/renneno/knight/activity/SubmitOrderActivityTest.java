/*
 * Drives SubmitOrderActivity for knight 1's seeded orders: 1002, a buy order; 1003, a queue order
 * paid online; and 1001, a send order. It checks what each one's submit button shows and does, and
 * the order status the backend reports afterwards. It also follows the goods-photo path through
 * UpPhotoActivity and a simulated camera result, and checks that a subtotal the price rules cannot
 * work out is kept as it was. open here waits for orderInfo, the fetched order, before any test
 * taps.
 */
package com.renneno.knight.activity;

import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest extends OrderFlowSupport {

    private static SubmitOrderActivity open(String orderId) throws Exception {
        return open(SubmitOrderActivity.class, orderId, a -> a.orderInfo != null);
    }

    @Test
    public void aBuyOrderRefreshesItsVoucherAndIsClosedOnceSubmitted() throws Exception {
        // Gives the knight a current order so the clearing after submission can be seen.
        RealtimeServer.set("/ps/knights/1/current_order_id", "1002");
        SubmitOrderActivity activity = open("1002");
        assertEquals("上报订单", activity.subordPayonline.getText().toString());

        // Refreshing fetches the order's voucher; it arrives as id 71 worth 3.
        click(activity.findViewById(R.id.subord_fresh));
        await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("71", activity.voucherId);
        assertEquals("3", activity.voucherAmount);

        click(activity.subordPayonline);
        await(activity::isFinishing);
        // Submitting a buy order takes it straight to status 10, with no confirm dialog.
        assertEquals("10", status("1002"));
        await(() -> "".equals(RealtimeServer.get("/ps/knights/1/current_order_id")));
    }

    @Test
    public void aQueueOrderIsSubmittedOnlyAfterTheCustomerPaysOnline() throws Exception {
        SubmitOrderActivity activity = open("1003");
        assertEquals("用户在线支付", activity.subordPayonline.getText().toString());

        // The first tap asks the customer to pay the price difference and disables the button
        // until payment arrives.
        click(activity.subordPayonline);
        assertFalse(activity.subordPayonline.isEnabled());
        // The request sets price_difference_status to "0" and moves the order to status 6 while
        // the customer has not paid.
        await(() -> "0".equals(RealtimeServer.get("/ps/knight_orders/1003/price_difference_status")));
        assertEquals("6", status("1003"));

        // Setting the difference status to "1" is read by the screen as the customer having paid;
        // it sets priceDiffPaid and enables submitting again.
        RealtimeServer.set("/ps/knight_orders/1003/price_difference_status", "1");
        await(() -> activity.priceDiffPaid);
        assertTrue(activity.subordPayonline.isEnabled());
        assertEquals("上报订单", activity.subordPayonline.getText().toString());
        click(activity.subordPayonline);
        confirm();
        await(activity::isFinishing);
        assertEquals("10", status("1003"));
    }

    @Test
    public void cashTakenForASendOrderStartsTheDelivery() throws Exception {
        // A send order's screen is headed "确认物品"; taking cash and confirming starts
        // DoOrdersActivity and moves 1001 to status 8.
        SubmitOrderActivity activity = open("1001");
        assertEquals("确认物品", activity.subordToptv.getText().toString());
        click(activity.subordMoney);
        confirm();
        await(activity::isFinishing);
        assertEquals(DoOrdersActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("8", status("1001"));
    }

    @Test
    public void goodsPhotoTakenByTheCameraComesBackForRequestOne() throws Exception {
        SubmitOrderActivity submit = open("1001");
        click(submit.subordGoodphoto);
        // The goods photo is asked for with request code 1, so the result comes back for that
        // code.
        ShadowActivity.IntentForResult upPhotoRequest = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(1, upPhotoRequest.requestCode);
        assertEquals(UpPhotoActivity.class.getName(), upPhotoRequest.intent.getComponent().getClassName());

        // Camera permission is granted only now, after the submit screen, just before the photo
        // screen needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric keeps public directories apart from the storage root that FileProvider shares
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Makes the storage root the pictures directory's parent so the shared file and the
        // directory the test writes into are the same.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        UpPhotoActivity upPhoto = Robolectric.buildActivity(UpPhotoActivity.class, upPhotoRequest.intent).setup().get();
        // Only the first photo slot is offered until a first picture exists.
        assertEquals(View.GONE, upPhoto.upphotoGoodphoto2.getVisibility());
        click(upPhoto.upphotoGoodphoto1);
        ShadowActivity.IntentForResult camera = shadowOf(upPhoto).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes its picture into the file it was handed
        File picture = new File(pictures, "1001goodphoto1.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Any valid PNG serves; a 40 by 30 bitmap is written so the screen finds a real
            // picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upPhoto).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // With a first picture taken, its add button hides and the second slot appears.
        assertEquals(View.GONE, upPhoto.upphotoGoodphoto1plus.getVisibility());
        assertEquals(View.VISIBLE, upPhoto.upphotoGoodphoto2.getVisibility());

        click(upPhoto.findViewById(R.id.headcontain_ex));
        assertTrue(upPhoto.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upPhoto).getResultCode());
        // The result carries the first picture's absolute path, and "" for the second slot, which
        // was never filled.
        assertEquals(picture.getAbsolutePath(), shadowOf(upPhoto).getResultIntent().getStringExtra("goodphoto1"));
        assertEquals("", shadowOf(upPhoto).getResultIntent().getStringExtra("goodphoto2"));
    }

    @Test
    public void aChargeThatThePriceCannotWorkOutKeepsTheSubtotal() throws Exception {
        // The order's price leaves basic_weight blank, so the charge for weight cannot be worked
        // out; setting the weight to 8 must leave the subtotal at 12.00.
        SubmitOrderActivity activity = open(blankBasicWeight());
        edit(activity.findViewById(R.id.subord_weightll), "8");
        assertEquals("12.00", activity.orderInfo.getSubtotal());
        // Request code 10001 with a title and a point sets a new place 0.1 degree of latitude from
        // the sender's 30.2741, which comes to the awaited 11.1 as the distance.
        activity.onActivityResult(10001, Activity.RESULT_OK, new Intent()
                .putExtra("title", "C").putExtra("lat", 30.3741).putExtra("lon", 120.1551));
        await(() -> "11.1".equals(activity.orderInfo.getDistance()));
        assertEquals("总计金额： 12.00元", shown(activity.subordSubtotal));
        // The order is also saved under a preference named by its id, and that copy keeps the
        // subtotal 12.00 as well.
        assertEquals("12.00", JSON.parseObject(AppHelper.getPreference(activity, activity.orderId)).getString("subtotal"));
    }
}

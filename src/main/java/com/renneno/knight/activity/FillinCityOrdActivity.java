/*
 * Builds and submits a same-city delivery order for a chosen route. initData parses the route from
 * the "linemess" intent extra and the user profile from stored preferences. From the route's
 * shared or non-shared price list, picked by the "type" extra, it selects a price. It then fills
 * in the basic weight and shows the fee through updatePrice. A time dialog writes the start time
 * into startTime. submitOrder checks the form and posts every field, including the route
 * coordinates and the computed fees, to the order endpoint. FillinCitySubmitCallback handles the
 * reply.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.Price;
import com.renneno.knight.entity.Route_Lines;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.view.datepicker.DeliveryTimeDialog;

import java.util.List;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

public class FillinCityOrdActivity extends BaseActivity {
    @BindView(R.id.fillincityord_weight)
    EditText fillincityordWeight;
    @BindView(R.id.fillincityord_goodname)
    EditText fillincityordGoodname;
    @BindView(R.id.fillincityord_sendphone)
    EditText fillincityordSendphone;
    @BindView(R.id.fillincityord_receivephone)
    EditText fillincityordReceivephone;
    @BindView(R.id.fillincityord_bcxx)
    EditText fillincityordBcxx;
    @BindView(R.id.fillincityord_psf)
    TextView fillincityordPsf;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.fillin_xia_dan)
    TextView mFillinXiaDan;


    /**
     * Parsed once in initData. submitOrder reads its id and coordinates, so it must be set before
     * any submit.
     */
    Route_Lines routeLine;
    String knightId = "";
    /**
     * Fees are kept as strings because they go straight into the request. updatePrice overwrites
     * both, and until it does they stay "0".
     */
    String totalFee = "0";
    String weightCharge = "0";
    /**
     * submitOrder treats exactly the string "0" as no weight entered.
     */
    String  goodWeight = "0";
    /**
     * Filled from the stored profile's allow_weight and sent as real_weight.
     */
    String realWeight = "0"; //最高承重
    private DeliveryTimeDialog timeSelectDialog;

    /**
     * Stays null when the route has no current price for knight type "4". updatePrice then does
     * nothing and the fee label is not filled in.
     */
    private Price selectedPrice = null;
    /**
     * 0 takes the shared price table, 1 the non-shared one.
     */
    private int lineType;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fillin_city_ord;
    }

    /**
     * Adds the parsed base price to the weight fee from AppHelper.calcWeightFee. For example, a
     * price of "8" and a weight fee of 2.0 give weightCharge "2.0" and totalFee "10.0", because
     * double concatenation keeps the decimal. A price string that is not numeric makes parseDouble
     * throw.
     */
    final void updatePrice(){
        if (selectedPrice != null){
            double baseFee = Double.parseDouble(selectedPrice.getPrice());
            double wFee = AppHelper.calcWeightFee(goodWeight, selectedPrice);
            weightCharge = wFee + "";
            totalFee = (baseFee + wFee) + "";

            // The total is drawn in a colored span with fromHtml, which is why the label takes
            // HTML rather than plain text.
            fillincityordPsf.setText(Html.fromHtml("配送费:<font color='#36b3a2'>￥"+ totalFee + "</font>"));
        }
    }

    // Validates the form input and submits the city order
    void submitOrder() {
        String goodName = fillincityordGoodname.getText().toString();
        String senderPhone = fillincityordSendphone.getText().toString();
        String receiverPhone = fillincityordReceivephone.getText().toString();
        String remark = fillincityordBcxx.getText().toString();
        // The checks run in order and only the first failure shows a toast. No request is built
        // until the weight, name and both phone numbers pass.
        if (goodWeight.equals("0")) {
            showToast("请填写物品重量");
        } else if (goodName.equals("")) {
            showToast("请填写物品名称");
        } else if (!AppHelper.isPhoneNumber(senderPhone)) {
            showToast("发货人电话输入不正确");
        } else if (!AppHelper.isPhoneNumber(receiverPhone)) {
            showToast("收货人电话输入不正确");
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            // The fixed type "4" matches the knight type that initData used to pick selectedPrice.
            params.put("knight_type", "4");
            params.put("sender_phone", senderPhone);
            params.put("reciever_phone", receiverPhone);
            // Unless the time dialog has picked a time, this sends the default label set on the
            // startTime field.
            params.put("start_time", startTime);
            params.put("good_name", goodName);
            params.put("good_weight", goodWeight);
            // The same computed total is sent as both knight_charge and subtotal.
            params.put("knight_charge", totalFee);
            params.put("subtotal", totalFee);
            params.put("order_source", "1");
            params.put("remark", remark);
            // Maps lineType to the server flag: 0, the shared price table, sends "1", and 1 sends
            // "0".
            params.put("is_share_order", lineType == 0 ? "1" : "0");
            params.put("real_weight", realWeight);
            params.put("knight_route_id", routeLine.getId());
            params.put("house_number", "");
            params.put("weight_charge", weightCharge);
            params.put("sender_latitude", routeLine.getSender_lat());
            params.put("sender_longitude", routeLine.getSender_lng());
            params.put("reciever_latitude", routeLine.getReciever_lat());
            params.put("reciever_longitude", routeLine.getReciever_lng());
            params.put("appname", "速达");
            params.put("company", AppConfig.defaultCity);
            // This check comes after the params are built, so when offline the form is validated
            // but nothing is sent.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.error_network_unavailable));
            } else {
                Log.e(logTag, "url>>>http://api.delivery.example/knightv1/KnightCreateCityOrder");
                Log.e(logTag, "params>>>" + params.toString());
                HttpClient.post("http://api.delivery.example/knightv1/KnightCreateCityOrder", params, new FillinCitySubmitCallback(this));
            }
        }
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        String json = "";
        knightId = AppHelper.getPreference(context, "knight_id");


        // Reads the "json" preference as a UserInfo. realWeight comes only from it, so it has to
        // be present.
        UserInfo userInfo = JSON.parseObject(AppHelper.getPreference(context, "json"), UserInfo.class);
        realWeight = userInfo.getAllow_weight();
        Intent intent = getIntent();
        Log.d("FillinCityOrdActivity", intent.getStringExtra("linemess"));
        routeLine = JSON.parseObject(intent.getStringExtra("linemess"), Route_Lines.class);

        // A missing extra defaults to 0, the shared table. Any value other than 0 or 1 leaves json
        // empty, so no price is picked.
        int type = intent.getIntExtra("type",0);
        lineType = type;

        switch (type){
            case 0:
                json = routeLine.getKnight_share_price();
                break;
            case 1:
                json = routeLine.getKnight_price();
                break;
        }

        if (!json.equals("")){
            List<Price> prices = JSON.parseArray(json, Price.class);
            // The loop does not stop at the first hit. When several prices have knight type "4"
            // and is_current_price "1", the last one in the list wins.
            for (int i =0; i< prices.size(); i++){
                Price p = prices.get(i);
                if (p.getKnight_type().equals("4") && p.getIs_current_price().equals("1")){
                    selectedPrice = p;
                }
            }
        }

        // The watcher is added before setText, so setting the basic weight below goes through the
        // watcher just like typed input.
        fillincityordWeight.addTextChangedListener(new FillinCityPriceWatcher(this));

        if (selectedPrice != null) {
            fillincityordWeight.setText(selectedPrice.getBasic_weight());
        }

        // Runs once after the weight is filled in so the fee label shows right away. It does
        // nothing if no price was picked.
        updatePrice();

        // The dialog's callback stores the chosen time for submitOrder and shows it in the time
        // label.
        timeSelectDialog = new DeliveryTimeDialog(this, time -> {
            startTime = time;
            mTvTime.setText(startTime);
        });

        // The submit view is wired here instead of through @OnClick, so the binding class keeps it
        // only as a field.
        mFillinXiaDan.setOnClickListener(new FillinCitySubmitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed in onDestroy so its window does not outlive the activity.
        if (timeSelectDialog != null) {
            timeSelectDialog.dismiss();
        }
    }

    /**
     * Default start time until the dialog supplies one.
     */
    String startTime = "立即出发";

    /**
     * toggleKeyboard(false) runs before either action, for both the back view and the time row.
     */
    @OnClick({R.id.fillincityord_back, R.id.ll_time})
    public void onViewClicked(View view) {
        toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.fillincityord_back:
                finish();
                break;
            case R.id.ll_time:
                // Uses the dialog built in initData, so this depends on initData having run.
                timeSelectDialog.show();
                break;
        }
    }

}

/*
 * Builds the form for another create-order page, with sender and receiver phones and locations,
 * goods weight, remark and a distance label. The constructor inflates the layout, binds the fields
 * through ButterKnife and attaches the weight watcher. The setters fill the location labels with a
 * prefix that buildOrderParams strips again. That method validates fields in a fixed order; it
 * shows a toast on the first failure and returns null, or it returns RequestParams. clearInputs
 * puts back the placeholders the validation looks for.
 */
package com.renneno.knight.view.creatorder;

import net.http.client.RequestParams;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.activity.CreatOrderActivity;
import com.renneno.knight.adapter.InputTextWatcher;
import com.renneno.knight.util.PageNavigator;

public class BwsView {
    @BindView(R.id.et_send_phone)
    EditText mEtSendPhone;
    @BindView(R.id.et_receiver_phone)
    EditText mEtReceiverPhone;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.et_good_weight)
    EditText mEtGoodWeight;
    @BindView(R.id.tv_sender_location)
    TextView mTvSendLocation;
    @BindView(R.id.tv_receiver_location)
    TextView mTvReceiveLocation;
    private CreatOrderActivity activity;
    private ViewGroup rootView;

    /**
     * Fields are only assigned by bind, so the watcher must be attached after it.
     */
    public BwsView(CreatOrderActivity activity, InputTextWatcher goodWeightWatcher) {
        this.activity = activity;
        this.rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_create_order_bws, null);
        ButterKnife.bind(this, this.rootView);
        this.mEtGoodWeight.addTextChangedListener(goodWeightWatcher);
    }

    public final void clearInputs() {
        // Resets the distance to "0.0公里", which the distance check rejects, and restores the exact
        // placeholder texts compared in buildOrderParams.
        this.mTvDistance.setText("0.0公里");
        this.mEtSendPhone.setText("");
        this.mTvReceiveLocation.setText("收件位置:   请输入收件位置");
        this.mTvSendLocation.setText("发件位置:   请输入发件位置");
        this.mEtReceiverPhone.setText("");
        this.mEtRemark.setText("");
        this.mEtGoodWeight.setText("");
    }

    public final ViewGroup getRootView() {
        return this.rootView;
    }

    public final RequestParams buildOrderParams() {
        String senderAddress = this.mTvSendLocation.getText().toString().trim();
        String receiverAddress = this.mTvReceiveLocation.getText().toString().trim();
        String strSendPhone = this.mEtSendPhone.getText().toString().trim();
        String strReceiverPhone = this.mEtReceiverPhone.getText().toString().trim();
        String km = this.mTvDistance.getText().toString().trim();
        String strGoodWeight = this.mEtGoodWeight.getText().toString().trim();
        String strRemark = this.mEtRemark.getText().toString().trim();
        RequestParams params = null;
        // Each failed check shows one toast and leaves params null, so later checks are skipped.
        if (strSendPhone.equals("")) {
            this.activity.showToast(this.activity.getResources().getString(R.string.input_sender_phone));
        } else if (strReceiverPhone.equals("")) {
            this.activity.showToast(this.activity.getResources().getString(R.string.input_receiver_phone));
        } else if (senderAddress.equals("发件位置:   请输入发件位置")) {
            this.activity.showToast("请输入发件位置");
        } else if (receiverAddress.equals("收件位置:   请输入收件位置")) {
            this.activity.showToast("请输入收件位置");
        } else if (km.replace("公里", "").matches("[0.]*")) {
            this.activity.showToast("距离计算有误,请重新选择起始位置");
        } else if (strGoodWeight.equals("")) {
            this.activity.showToast(this.activity.getResources().getString(R.string.input_good_weight));
        } else {
            params = new RequestParams(this.activity);
            params.put("sender_phone", strSendPhone);
            params.put("reciever_phone", strReceiverPhone);
            params.put("remark", strRemark);
            params.put("good_weight", strGoodWeight);
            // knight_type is always sent as the fixed value "1" for this form.
            params.put("knight_type", "1");
            params.put("distance", km.replace("公里", "").trim());
            // The prefix is removed and trim drops the spaces left behind, so only the chosen
            // location is sent.
            params.put("sender_address", senderAddress.replace("发件位置:", "").trim());
            params.put("reciever_address", receiverAddress.replace("收件位置:", "").trim());
        }
        return params;
    }

    @OnClick({R.id.tv_sender_location, R.id.tv_receiver_location})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Sender and receiver labels open the location search with different request codes,
            // 10001 and 10002.
            case R.id.tv_sender_location:
                PageNavigator.withActivity(this.activity).openSearchLocation(10001);
                break;
            case R.id.tv_receiver_location:
                PageNavigator.withActivity(this.activity).openSearchLocation(10002);
                break;
        }
    }

    public final void setSendLocation(String startLocation) {
        if (!TextUtils.isEmpty(startLocation)) {
            this.mTvSendLocation.setText("发件位置:   " + startLocation);
        }
    }

    public final void setReceiveLocation(String receiveLocation) {
        if (!TextUtils.isEmpty(receiveLocation)) {
            this.mTvReceiveLocation.setText("收件位置:   " + receiveLocation);
        }
    }

    /**
     * The unit is appended here and removed again when parameters are built; empty input keeps the
     * old value.
     */
    public final void setDistance(String kmStr) {
        if (!TextUtils.isEmpty(kmStr)) {
            this.mTvDistance.setText(kmStr + "公里");
        }
    }
}

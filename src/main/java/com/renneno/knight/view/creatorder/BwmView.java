/*
 * Builds the form for one kind of create-order page. The constructor inflates its layout, binds
 * the annotated fields through ButterKnife and attaches the caller's weight and price watchers.
 * Tapping either location label opens a location search, and the setters write locations and
 * distance back into labels using the same prefix text that buildOrderParams later strips.
 * buildOrderParams checks the fields in a fixed order; it shows a toast for the first problem and
 * returns null, or it returns filled RequestParams. clearInputs restores every field to its empty
 * or placeholder state.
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

public class BwmView {
    @BindView(R.id.et_bwm_receiver_phone)
    EditText mEtBwmReceiverPhone;
    @BindView(R.id.tv_bwm_buy_location)
    TextView mTvBwmBuyLocation;
    @BindView(R.id.tv_bwm_distance)
    TextView mTvBwmDistance;
    @BindView(R.id.et_bwm_good_price)
    EditText mEtBwmGoodPrice;
    @BindView(R.id.et_bwm_good_weight)
    EditText mEtBwmGoodWeight;
    @BindView(R.id.tv_bwm_receiver_location)
    TextView mTvBwmReceiverLocation;
    @BindView(R.id.et_bwm_remark)
    EditText mEtBwmRemark;
    private CreatOrderActivity activity;
    private ViewGroup rootView;

    /**
     * Binding must run before the watchers are added, because the annotated fields stay null until
     * ButterKnife assigns them.
     */
    public BwmView(CreatOrderActivity activity, InputTextWatcher goodWeightWatcher, InputTextWatcher goodPriceWatcher) {
        this.activity = activity;
        this.rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_create_order_bwm, null);
        ButterKnife.bind(this, this.rootView);
        this.mEtBwmGoodWeight.addTextChangedListener(goodWeightWatcher);
        this.mEtBwmGoodPrice.addTextChangedListener(goodPriceWatcher);
    }

    /**
     * The placeholder texts set here must match the strings buildOrderParams compares against, or
     * a cleared form would pass the location checks.
     */
    public final void clearInputs() {
        this.mTvBwmDistance.setText("0公里");
        this.mEtBwmReceiverPhone.setText("");
        this.mTvBwmReceiverLocation.setText("收货地址:   请选择收货地址");
        this.mTvBwmBuyLocation.setText("购买地址:   请选择购买地址");
        this.mEtBwmGoodPrice.setText("");
        this.mEtBwmRemark.setText("");
        this.mEtBwmGoodWeight.setText("");
    }

    public final ViewGroup getRootView() {
        return this.rootView;
    }

    public final RequestParams buildOrderParams() {
        String strBuyLocation = this.mTvBwmBuyLocation.getText().toString().trim();
        String strReceiverLocation = this.mTvBwmReceiverLocation.getText().toString().trim();
        String strReceiverPhone = this.mEtBwmReceiverPhone.getText().toString().trim();
        String km = this.mTvBwmDistance.getText().toString().trim();
        String strGoodWeight = this.mEtBwmGoodWeight.getText().toString().trim();
        String strRemark = this.mEtBwmRemark.getText().toString().trim();
        String strGoodPrice = this.mEtBwmGoodPrice.getText().toString().trim();
        // Stays null unless every check passes, so callers must treat null as a failed validation
        // that has already shown its toast.
        RequestParams params = null;
        if ("".equals(strReceiverPhone)) {
            this.activity.showToast(this.activity.getResources().getString(R.string.input_receiver_phone));
        } else if ("购买地址:   请选择购买地址".equals(strBuyLocation)) {
            this.activity.showToast("请选择购买地址");
        } else if ("收货地址:   请选择收货地址".equals(strReceiverLocation)) {
            this.activity.showToast("请选择收货地址");
        } else if (km.replace("公里", "").matches("[0.]*")) {
            this.activity.showToast("距离计算有误,请重新选择起始位置");
        } else if ("".equals(strGoodWeight)) {
            this.activity.showToast(this.activity.getResources().getString(R.string.input_good_weight));
        } else if ("".equals(strGoodPrice)) {
            this.activity.showToast("请输入物品价格");
        } else {
            params = new RequestParams(this.activity);
            params.put("buy_phone", strReceiverPhone);
            // Removing the prefix leaves the padding spaces, which trim then drops, so a label
            // made of the prefix, three spaces and X is sent as just X.
            params.put("buy_address", strBuyLocation.replace("购买地址:", "").trim());
            params.put("reciever_address", strReceiverLocation.replace("收货地址:", "").trim());
            params.put("good_weight", strGoodWeight);
            params.put("good_charge", strGoodPrice);
            // The remark is never validated and may be sent empty.
            params.put("remark", strRemark);
            params.put("distance", km.replace("公里", "").trim());
        }
        return params;
    }

    @OnClick({R.id.tv_bwm_buy_location, R.id.tv_bwm_receiver_location})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The two request codes tell apart which label the search was opened for.
            case R.id.tv_bwm_buy_location:
                PageNavigator.withActivity(this.activity).openSearchLocation(10001);
                break;
            case R.id.tv_bwm_receiver_location:
                PageNavigator.withActivity(this.activity).openSearchLocation(10002);
                break;
        }
    }

    /**
     * Null or empty input is ignored, so the current label stays as it is.
     */
    public final void setReceiverLocation(String receiverLocation) {
        if (!TextUtils.isEmpty(receiverLocation)) {
            this.mTvBwmReceiverLocation.setText("收货地址:   " + receiverLocation);
        }
    }

    public final void setBuyLocation(String buyLocation) {
        if (!TextUtils.isEmpty(buyLocation)) {
            this.mTvBwmBuyLocation.setText("购买地址:   " + buyLocation);
        }
    }

    public final void setDistance(String kmStr) {
        if (!TextUtils.isEmpty(kmStr)) {
            this.mTvBwmDistance.setText(kmStr + "公里");
        }
    }
}

/*
 * Holds a queue-order form: the constructor inflates a layout, binds its location text and three
 * edit fields, and hooks the given watcher to the time field. Tapping the location text asks
 * PageNavigator to open a location search, and setLocation writes an address behind a fixed label.
 * buildRequest checks the inputs and turns them into request parameters, while clearInputs resets
 * every field and restores the placeholder label. The label text is shared state: clearInputs,
 * setLocation and buildRequest must all use the same prefix and placeholder strings.
 */
package com.renneno.knight.view.creatorder;

import net.http.client.RequestParams;

import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class DpdView {
    @BindView(R.id.tv_dpd_location)
    TextView mTvDpdLocation;
    @BindView(R.id.et_dpd_customer_phone)
    EditText mEtDpdCustomerPhone;
    @BindView(R.id.et_dpd_content)
    EditText mEtDpdContent;
    @BindView(R.id.et_dpd_time)
    EditText mEtDpdTime;

    private ViewGroup mContentView;
    private CreatOrderActivity mActivity;

    public DpdView(CreatOrderActivity activity, InputTextWatcher textWatcher) {
        mActivity = activity;
        // The view is inflated without a parent, so the caller must attach the result of getView
        // to the screen.
        mContentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_create_order_dpd, null);
        // Binding must come before the next line, because mEtDpdTime stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, mContentView);
        mEtDpdTime.addTextChangedListener(textWatcher);
    }

    public final void clearInputs() {
        mEtDpdCustomerPhone.setText("");
        // This placeholder must match the exact string buildRequest compares against to detect a
        // missing address.
        mTvDpdLocation.setText("排队地址:   请选择排队地址");
        mEtDpdContent.setText("");
        mEtDpdTime.setText("");
    }

    public final void setLocation(String address) {
        // A null or empty address leaves the current label unchanged, including the placeholder.
        if (!TextUtils.isEmpty(address))
            mTvDpdLocation.setText("排队地址:   " + address);
    }

    @OnClick(R.id.tv_dpd_location)
    public void onViewClicked() {
        PageNavigator.withActivity(mActivity).openSearchLocation(10000);
    }

    public final ViewGroup getView() {
        return mContentView;
    }

    /**
     * Returns null after one toast when the phone or the content is empty, or no queue address is
     * picked. The phone is checked first. The time field is never sent.
     */
    public final RequestParams buildRequest() {
        RequestParams params = null;
        String address = mTvDpdLocation.getText().toString().trim();
        String phone = mEtDpdCustomerPhone.getText().toString().trim();
        String content = mEtDpdContent.getText().toString().trim();
        if ("".equals(phone)) {
            mActivity.showToast(mActivity.getResources().getString(R.string.input_cellphone_number));
        } else if ("".equals(content)) {
            mActivity.showToast(mActivity.getResources().getString(R.string.input_consulting_content));
        } else if (address.equals("排队地址:   请选择排队地址")) {
            mActivity.showToast("请选择排队地址");
        } else {
            // Parameters are built only when all three checks pass, so a non-null result always
            // carries phone, content and address.
            params = new RequestParams(mActivity);
            params.put("list_phone", phone);
            params.put("list_content", content);
            // Strips the label prefix, so "排队地址:   A1" is sent as "A1".
            params.put("list_address", address.replace("排队地址:", "").trim());
        }
        return params;
    }
}

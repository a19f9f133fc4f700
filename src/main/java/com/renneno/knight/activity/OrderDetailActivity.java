/*
 * Fetches one order by id from the server and shows its addresses, customer phone, goods, weight
 * and charges. initData reads the "order_id" extra. If the id is non-empty and a network is
 * present, it posts the id with OrderDetailCallback as the handler; otherwise it shows a toast and
 * finishes. showOrderDetail fills each labelled row from an OrderInfo and parses the pricing JSON
 * into price. The tv_back button deletes the order's three local photo files, clears the knight's
 * current order, sets their status to "0" through TelteriaRepository, removes the order's
 * preference and opens the main page.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.entity.Price;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import net.http.client.CommonUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.subord_back)
    ImageView mSubordBack;
    @BindView(R.id.subord_toptv)
    TextView mSubordToptv;
    @BindView(R.id.subord_ordertype)
    TextView mSubordOrdertype;
    @BindView(R.id.subord_orderid)
    TextView mSubordOrderid;
    @BindView(R.id.subord_goodname)
    TextView mSubordGoodname;
    @BindView(R.id.subord_sendaddress)
    TextView mSubordSendaddress;
    @BindView(R.id.subord_recievaddress)
    TextView mSubordRecievaddress;
    @BindView(R.id.subord_phone)
    TextView mSubordPhone;
    @BindView(R.id.subord_weight)
    TextView mSubordWeight;
    @BindView(R.id.subord_startprice)
    TextView mSubordStartprice;
    @BindView(R.id.subord_weicharge)
    TextView mSubordWeicharge;
    @BindView(R.id.tv_remote_charge)
    TextView mTvRemoteCharge;
    @BindView(R.id.subord_subtotal)
    TextView mSubordSubtotal;
    @BindView(R.id.subord_ll)
    LinearLayout mSubordLl;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    //knightId
    private String knightId = "";
    OrderInfo orderInfo;
    //订单id
    String orderId = "";

    //计价规则
    Price price;

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // Loaded first because the tv_back handler passes it to TelteriaRepository.
        knightId = AppHelper.getPreference(context, "knight_id");

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            if (!"".equals(orderId)) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.no_network));
                    // finish() does not return, so execution still reaches the
                    // upDriverisoffline("1") call at the end of this method.
                    finish();
                } else {
                    // Sends the order id, the app name and the default city; the reply is handled
                    // by OrderDetailCallback.
                    RequestParams params = new RequestParams(this);
                    params.put("order_id", orderId);
                    params.put("appname", "雅快");
                    params.put("company", AppConfig.defaultCity);
                    HttpClient.post("https://api.delivery.example/clientv1/ClientGetOrderById", params,
                            new OrderDetailCallback(this));
                }
            } else {
                showToast("订单有误....");
                finish();
            }
        } else {
            showToast("订单有误....");
            finish();
        }

        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
    }

    /**
     * Shared by the detail rows so they use one grey label and one darker value colour; the phone
     * row passes the same pair directly, and the total row uses its own value colour.
     */
    static void setLabeledText(TextView view, String label, String value) {
        AppHelper.setColoredText(view, label, value,
                "#b2b2b2", "#4a4a4a");
    }

    /**
     * 显示订单详情
     */
    void showOrderDetail(OrderInfo info) {
        ((MyApplication) getApplicationContext()).upDriverisoffline("1");
        // order_price holds a nested JSON string, parsed into Price for the start-price row.
        price = JSON.parseObject(info.getOrder_price(), Price.class);
        setLabeledText(mSubordOrderid, "订单编号：", info.getOrder_id());
        setLabeledText(mSubordSendaddress, "发货地址：", info.getSender_address());
        setLabeledText(mSubordRecievaddress, "收货地址：", info.getReciever_address());

        //客户电话，右侧显示电话图标
        TextView phoneView = mSubordPhone;
        String senderPhone = info.getSender_phone();
        // setCompoundDrawables uses the drawable's own bounds, so setBounds to its minimum size
        // must come first or the icon would have no size.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_phone);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        phoneView.setCompoundDrawablePadding(CommonUtil.dpToPx(10.0f));
        phoneView.setCompoundDrawables(null, null, drawable, null);
        phoneView.setGravity(Gravity.CENTER_VERTICAL);
        AppHelper.setColoredText(phoneView, "客户电话：", senderPhone, "#b2b2b2", "#4a4a4a");

        // An empty or null goods name shows "其他".
        setLabeledText(mSubordGoodname, "物品名称：",
                TextUtils.isEmpty(info.getKnight_good_name()) ? "其他" : info.getKnight_good_name());
        setLabeledText(mSubordStartprice, "起步价格：", price.getPrice() + "元");
        setLabeledText(mSubordWeight, "物品重量：", info.getGood_weight() + "公斤");
        setLabeledText(mSubordWeicharge, "重量计费：", info.getWeight_charge() + "元");
        setLabeledText(mTvRemoteCharge, "代收费用：", info.getRemote_charge() + "元");
        AppHelper.setColoredText(mSubordSubtotal, "总计金额：", info.getSubtotal() + "元", "#b2b2b2",
                "#fb8b2f");
    }

    @OnClick({R.id.subord_back, R.id.tv_back, R.id.subord_phone})
    public void onViewClicked(View view) {
        toggleKeyboard(false);

        switch (view.getId()) {
            case R.id.subord_back:
                //返回
                finish();
                break;

            case R.id.subord_phone:
                //拨打电话
                if (orderInfo != null) {
                    String phone = orderInfo.getSender_phone();
                    CommonUtil.callPhone(phone);
                }
                break;

            case R.id.tv_back:
                // Photos are stored under the order id followed by goodphoto1 to goodphoto3 with a
                // .png suffix, and all three are deleted.
                CommonUtil.deleteFile(orderId + "goodphoto1.png", 0);
                CommonUtil.deleteFile(orderId + "goodphoto2.png", 0);
                CommonUtil.deleteFile(orderId + "goodphoto3.png", 0);

                // Both updates share one try block, so if clearing the current order throws, the
                // status update to "0" is skipped and the error is only logged.
                try {
                    TelteriaRepository.getInstance().clearCurrentOrder(knightId);
                    TelteriaRepository.getInstance().updateKnightStatus(knightId, "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MyApplication) getApplicationContext()).upDriverisoffline("0");

                // The preference keyed by the order id is removed before the main page opens with
                // five empty arguments.
                AppHelper.removePreference(context, orderId);
                PageNavigator.withActivity(activity).openMain("", "", "", "", "");
                break;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_orderdetail;
    }
}

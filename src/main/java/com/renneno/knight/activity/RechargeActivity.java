/*
 * Screen for topping up or withdrawing a balance, chosen by the "actiontype" intent extra.
 * initData sets up the labels, input rules and a default payment style, and loads the balance from
 * the stored user JSON. The confirm click goes to doRecharge or doWithdraw, which check the amount
 * against the minimum charge or the balance. Only after that do doPay or requestWithdraw post to
 * the server with a callback object. The canSubmit flag is shared between those paths and blocks a
 * second recharge once one has been sent.
 */
package com.renneno.knight.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;

import net.http.client.HttpClient;
import net.http.client.RequestParams;
import net.http.client.CommonUtil;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.recharge_tip)
    TextView rechargeTip;
    @BindView(R.id.recharge_det)
    TextView rechargeDet;
    @BindView(R.id.recharge_yue)
    TextView rechargeYue;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.recharge_paystylell)
    LinearLayout rechargePaystylell;
    @BindView(R.id.recharge_wx)
    TextView rechargeWx;
    @BindView(R.id.recharge_alipay)
    TextView rechargeAlipay;
    @BindView(R.id.recharge_ok)
    TextView rechargeOk;
    private String knightId = "";
    /**
     * Sent as pay_style; it also decides whether doRecharge multiplies the amount by 100 before
     * sending.
     */
    private String payStyle = "1";//支付方式 1:微信支付，2:支付宝;

    /**
     * Passed to the detail screen from the recharge_det click.
     */
    int payMode;//0 提现，1 充值
    private String minCharge = "0";
    private String balance = "0";
    private String actionType = "";//withdrawal 是提现
    /**
     * Cleared by doPay right before a charge is posted; while it is false, both confirm paths only
     * show a wait toast.
     */
    boolean canSubmit = true;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_recharge;
    }

    UserInfo userInfo;

    // 金额最多保留两位小数，首位输入"."时补成"0."
    static final CharSequence filterMoneyInput(CharSequence source, Spanned dest) {
        String result;
        if (source.equals(".") && dest.toString().length() == 0) {
            result = "0.";
        } else {
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // Only the text before the edit is inspected, not the cursor position. With
                // "12.34" the tail ".34" has length 3, so every further character is rejected,
                // even a digit typed before the point.
                if (dest.toString().substring(index).length() == 3) {
                    return "";
                }
            }
            result = null;
        }
        return result;
    }

    // 在子线程中发起支付
    void startPay(String payInfo) {
        // The payment call runs on a new thread, so this method returns before the payment
        // finishes.
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, payInfo);
        new Thread(payRunnable).start();
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        knightId = AppHelper.getPreference(context, "knight_id");
        // Without a stored knight id, only a toast is shown; payMode stays 0 and no input listener
        // is attached.
        if (!knightId.equals(""))
        {
            actionType = getIntent().getStringExtra("actiontype");

            if (actionType.equals("withdrawal")) {
                rechargePaystylell.setVisibility(View.GONE);
                rechargeTip.setText("提现");
                rechargeMoney.setHint("请输入提现金额");
                rechargeOk.setText("确认提现");

                // The decimal keyboard and the two-decimal filter apply only to withdrawals.
                // Recharge amounts are later parsed as whole numbers.
                rechargeMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                rechargeMoney.setFilters(new InputFilter[]{
                        (source, start, end, dest, dstart, dend) -> filterMoneyInput(source, dest)});
                payMode = 0;
            } else {
                rechargePaystylell.setVisibility(View.VISIBLE);
                rechargeTip.setText("充值");
                rechargeMoney.setHint("请输入充值金额");
                rechargeOk.setText("确认支付");

                // The first style whose flag is not "0" is selected through the click handler. If
                // both flags are "0", payStyle keeps its default "1" and neither option appears
                // selected.
                if (!getIntent().getStringExtra("wechat_pay").equals("0")) {
                    onViewClicked(rechargeWx);
                } else if (!getIntent().getStringExtra("alipay").equals("0")) {
                    onViewClicked(rechargeAlipay);
                }

                String mini_charge = getIntent().getStringExtra("mini_charge");
                // A missing or empty minimum becomes "0", so any positive amount passes the
                // minimum check.
                minCharge = TextUtils.isEmpty(mini_charge) ? "0" : mini_charge;

                payMode = 1;
            }
            userInfo = JSON.parseObject(AppHelper.getPreference(context, "json"), UserInfo.class);
            // Withdrawals are checked against this saved balance, not a freshly fetched one.
            balance = userInfo.getSaving();
            rechargeYue.setText(AppHelper.formatDecimal(balance, 2));

            // The confirm button starts disabled; the watcher added next receives every change to
            // the amount.
            rechargeOk.setEnabled(false);

            rechargeMoney.addTextChangedListener(new RechargeAmountTextWatcher(this));

        } else {
            showToast("无法获取用户信息,请先登录!");
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);

    @OnClick({R.id.recharge_finish, R.id.recharge_det, R.id.recharge_wx, R.id.recharge_alipay, R.id.recharge_ok, R.id.recharge_more})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every bound click, including recharge_more, which otherwise
        // falls to the empty default case.
        this.toggleKeyboard(false);
        switch (view.getId()) {
            case R.id.recharge_finish:
                finish();
                break;
            case R.id.recharge_det:
                PageNavigator.withActivity(activity).openRechargeDetail(payMode);
                break;
            case R.id.recharge_wx:
                payStyle = "1";
                rechargeWx.setSelected(true);
                rechargeAlipay.setSelected(false);
                break;
            case R.id.recharge_alipay:
                payStyle = "2";
                rechargeWx.setSelected(false);
                rechargeAlipay.setSelected(true);
                break;
            case R.id.recharge_ok:
                if (actionType.equals("withdrawal")) {
                    doWithdraw();
                } else {
                    doRecharge();
                }
                break;
            default:
                break;
        }
    }

    private String amountText = "";

    private void doRecharge() {
        boolean canPayment = true;

        // A recharge already sent keeps canSubmit false, so further taps only show this toast.
        if (!canSubmit) {
            showToast("正在充值。请稍后...");

            canPayment = false;
        } else {
            amountText = rechargeMoney.getText().toString().trim();

            if ("".equals(amountText) || "0".equals(amountText)) {
                canPayment = false;

                showToast("请输入充值金额!");
            } else {
                // The amount and minimum are compared as integers. For example, minCharge "10"
                // with input "5" is refused with a "最低充值10元!" toast.
                int inputPriceInt = Integer.parseInt(amountText);
                int minPriceInt = Integer.parseInt(minCharge);

                if (inputPriceInt < minPriceInt) {
                    canPayment = false;

                    showToast("最低充值" + minCharge + "元!");
                }
            }
        }

        if (canPayment) {
            if ("1".equals(payStyle)) {
                // Style "1" sends the amount times 100, so "25" becomes "2500"; style "2" sends
                // the text as typed.
                int tmpPrice = Integer.parseInt(amountText) * 100;
                amountText = tmpPrice + "";
            }
            doPay(payStyle, amountText);
        }
    }

    private void doWithdraw() {
        boolean canPayment = true;

        if (!canSubmit) {
            showToast("正在提现。请稍后...");

            canPayment = false;
        } else {
            amountText = rechargeMoney.getText().toString().trim();

            // Non-decimal text is refused before Double.parseDouble runs, so parsing cannot fail
            // on the text that reaches it.
            if (!AppHelper.isDecimal(amountText)) {
                showToast("请输入提现金额!");
                canPayment = false;
            } else {
                double withdrawMoneyDouble = Double.parseDouble(amountText);
                if (withdrawMoneyDouble == 0) {
                    canPayment = false;

                    showToast("请输入提现金额!");
                } else {
                    double balanceDouble = Double.parseDouble(balance);

                    // With a balance of "50.00", an input of "60" is refused, while "50" passes
                    // because only larger amounts fail.
                    if (withdrawMoneyDouble > balanceDouble) {
                        canPayment = false;
                        showToast("余额不足,请重新输入!");
                    }
                }
            }
        }

        // This is called even when validation failed; requestWithdraw sends nothing unless
        // canPayment is true.
        requestWithdraw(amountText, canPayment);
    }

    //提现请求
    private void requestWithdraw(final String amount, boolean canPayment) {
        if (canPayment) {

            final String url = "https://ps.dispatch.example/knightv1/KnightWithdraw";

            //判断手机网络
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(getResources().getString(R.string.not_connected_internet));
                return;
            }
            //准备发送的参数
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            // The amount goes out exactly as typed, for example "12.5", without the ×100
            // conversion used for style "1" recharges.
            params.put("withdraw_amount", amount);

            //appname
            params.put("appname", "示例应用");
            params.put("company", AppConfig.defaultCity);

            HttpClient.post(url, params, new WithdrawCallback(this));
        }
    }

    //充值请求
    private void doPay(final String payStyle, final String total_fee) {
        final String time = CommonUtil.currentTime();

        final String url = "https://ps.dispatch.example/customersv3/driver_charge";

        //判断手机网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.not_connected_internet));
            return;
        }
        // Set only after the network check, so a failed connection check leaves recharging
        // possible.
        canSubmit = false;
        //准备发送的参数
        String sendFee = total_fee;
        String flavor_name = getResources().getString(R.string.app_name);
        // When the app name matches this literal, the typed amount is replaced: "0.1" for style
        // "2" and "10" for style "1".
        if (flavor_name.equals("示例司机端(测试版)")) {
            sendFee = "0.1";
            if (payStyle.equals("1")) {
                sendFee = "10";
            }

        }

        RequestParams params = new RequestParams(this);
        params.put("knight_id", knightId);
        params.put("pay_style", payStyle); //(1:微信支付 2：支付宝)
        params.put("total_fee", sendFee);//充值的
        params.put("pay_for", "1");
        params.put("time", time);
        // The token is derived from the same time value sent alongside it, so both come from the
        // single currentTime call above.
        params.put("token", AppHelper.md5Sign(time));

        //appname
        params.put("appname", "示例应用");
        params.put("company", AppConfig.defaultCity);

        // The callback receives payStyle so it knows which payment style the server response
        // belongs to.
        HttpClient.post(url, params, new RechargePayCallback(this, payStyle));
    }
}

/*
 * Handles the server's reply to a payment request from RechargeActivity. On a "pass" result with
 * payType "1", it builds a WeChat PayReq and sends it through the WeChat SDK. With any other
 * payType, it hands the alipay order string to the activity's startPay. Other results toast the
 * server message. onFinish re-enables submission whether or not the request succeeded.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class RechargePayCallback extends HttpClient {
    private RechargeActivity activity;
    /**
     * Set by the caller; only "1" is treated as WeChat, and every other value takes the Alipay
     * branch.
     */
    private String payType;

    RechargePayCallback(RechargeActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int errorCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.common_error_http));
    }

    @Override
    protected final void onSuccess(Object response) {

        String result = (String) response;
        Log.d(this.activity.logTag, "发起支付>>>" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.e(this.activity.logTag, "发起支付>>" + jsonObject.toString());
            String resultStatus = jsonObject.getString("result");
            if (resultStatus.equals("pass")) {
                if (this.payType.equals("1")) {

                    // appid, sign, nonce_str, package and timestamp come from the nested wxpay
                    // object, while partnerid and prepay_id are read from the top level. A missing
                    // key throws into the response_error path.
                    JSONObject wxpayObj = jsonObject.getJSONObject("wxpay");
                    String appid = wxpayObj.getString("appid");//应用id
                    String partnerId = jsonObject.getString("partnerid");//商户号
                    String prepayId = jsonObject.getString("prepay_id");//预支付交易会话ID
                    String re_sign = wxpayObj.getString("sign");//签名
                    String nonceStr = wxpayObj.getString("nonce_str");//随机字符串
                    String packageValue = wxpayObj.getString("package");//扩展字段
                    String timeStamp = wxpayObj.getString("timestamp");//时间戳

                    // The registered app id is also written to the static AppConfig.wxAppId.
                    AppConfig.wxAppId = appid;//保存appid

                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.activity.activity, null); //初始化微信api
                    iwxapi.registerApp(appid); //注册appid

                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.packageValue = packageValue;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = re_sign;
                    // sendReq only hands the request to the WeChat app; the payment outcome is not
                    // reported back to this callback.
                    iwxapi.sendReq(request);
                } else {
                    String alipay = jsonObject.getString("alipay");
                    this.activity.startPay(alipay);
                }
            } else {
                String message = jsonObject.getString("message");
                this.activity.showToast(message);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.response_error));
        }
    }

    @Override
    public final void onFinish() {
        // Reset in onFinish, so transport failures and bad JSON also allow another submit.
        this.activity.canSubmit = true;
        this.activity.dismissLoading();
    }
}

/*
 * Receives the WeChat Pay result and reports it to the user with a toast before closing. onCreate
 * builds the API object from the configured app id and hands it the launching intent. onNewIntent
 * does the same for a later intent, and the SDK then calls back onReq or onResp on this activity.
 * Only pay-type responses are handled, and each shows a message and finishes.
 */
package com.renneno.knight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renneno.knight.util.AppConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    private Toast toast = null;
    private IWXAPI api;
    /**
     * Cancels the previous toast so a new message replaces it instead of queuing behind it.
     */
    private void showToast(String msg){
        if(toast!=null) toast.cancel();
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this,AppConfig.wxAppId);
        Log.e(TAG,"WxAppid>>"+AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the one just passed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Responses of any other type are only logged, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_COMM:
                    showToast("支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    showToast("支付成功");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    showToast("支付取消");
                    finish();
                    break;
                // Any other error code also counts as failure; only this branch sets a result
                // before finishing.
                default:
                    showToast("支付失败");
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}

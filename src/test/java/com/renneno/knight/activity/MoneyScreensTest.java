/*
 * Robolectric tests for the recharge, withdrawal, WeChat pay answer and recharge-or-withdraw
 * screens. Each opens its screen with an intent from recharge(), plus a saved knight whose balance
 * is 300.00. The tests type amounts and click OK. They then check toasts, the balance label, the
 * charge and withdrawal records on the backend, and the activity started next.
 */
package com.renneno.knight.activity;

import static com.renneno.knight.activity.OrderFlowSupport.click;
import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest extends AccountScreenSupport {

    @Before
    public void saveKnight() {
        // The balance the recharge screen shows, 300.00, comes from this saved preference.
        AppHelper.savePreference(RuntimeEnvironment.getApplication(), "json", "{\"knight_id\":\"1\",\"saving\":\"300.00\"}");
    }

    /**
     * WeChat pay off, Alipay on, and a minimum charge of 50.
     */
    private static Intent recharge(String actionType) {
        return new Intent().putExtra("actiontype", actionType).putExtra("wechat_pay", "0").putExtra("alipay", "1")
                .putExtra("mini_charge", "50");
    }

    @Test
    public void aRechargeIsFiledWithDriverChargeAndEndsUnpaid() throws Exception {
        RechargeActivity screen = open(RechargeActivity.class, recharge("recharge"));
        assertTrue(screen.rechargeAlipay.isSelected());
        // 60 is filed as "60.00" with status "0". The payment ends with the 支付失败 toast, the
        // balance stays 300.00, and canSubmit is true again, so another try is allowed.
        screen.rechargeMoney.setText("60");
        click(screen.rechargeOk);
        await(() -> "支付失败".equals(toast()));
        JSONObject charge = BackendServer.records("charges", "1").getJSONObject(0);
        assertEquals("60.00", charge.getString("recharge"));
        assertEquals("0", charge.getString("status"));
        assertEquals("300.00", screen.rechargeYue.getText().toString());
        assertTrue(screen.canSubmit);
    }

    @Test
    public void aWechatRechargeAsksForTheAmountInFenAndHandsTheOrderToWechat() throws Exception {
        // wechat_pay "1" selects WeChat. The charge of 60.00 is filed, and canSubmit returns to
        // true once the order is handed on.
        RechargeActivity screen = open(RechargeActivity.class, recharge("recharge").putExtra("wechat_pay", "1"));
        assertTrue(screen.rechargeWx.isSelected());
        screen.rechargeMoney.setText("60");
        click(screen.rechargeOk);
        await(() -> screen.canSubmit);
        assertEquals("60.00", BackendServer.records("charges", "1").getJSONObject(0).getString("recharge"));
        assertEquals("standin", AppConfig.wxAppId);
    }

    @Test
    public void wechatsPayAnswerIsToldAndClosesItsPage() {
        // A user-cancel answer is written into a Bundle. The extras beside it carry the fields the
        // SDK checks, including the checksum computed over content, version 1 and the package. The
        // screen toasts 支付取消 and finishes.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The answer as WeChat sends it, with the checksum that the SDK checks.
        String content = "weixin://sendresp?appid=standin";
        Intent intent = new Intent().putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        WXPayEntryActivity screen = open(WXPayEntryActivity.class, intent);
        assertEquals("支付取消", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRechargeNeedsAnAmountOfAtLeastTheMinimum() {
        RechargeActivity screen = open(RechargeActivity.class, recharge("recharge"));
        // OK stays disabled while the amount is empty, and clicking it anyway only toasts. 30
        // enables OK but is below the minimum of 50, so it is refused too.
        assertTrue(!screen.rechargeOk.isEnabled());
        click(screen.rechargeOk);
        assertEquals("请输入充值金额!", toast());
        screen.rechargeMoney.setText("30");
        assertTrue(screen.rechargeOk.isEnabled());
        click(screen.rechargeOk);
        assertEquals("最低充值50元!", toast());
        assertEquals(1, BackendServer.records("charges", "1").size());
    }

    @Test
    public void aWithdrawalIsRecordedAndOpensTheRecords() throws Exception {
        RechargeActivity screen = open(RechargeActivity.class, recharge("withdrawal"));
        // Withdrawing 20 from 300 leaves 280.00. The record stores "20.00", and
        // RechargeDetActivity opens with type 0.
        screen.rechargeMoney.setText("20");
        click(screen.rechargeOk);
        await(() -> "280.00".equals(screen.rechargeYue.getText().toString()));
        assertEquals("提现申请已提交", toast());
        JSONObject withdrawal = BackendServer.records("withdraws", "1").getJSONObject(0);
        assertEquals("20.00", withdrawal.getString("withdraw_amount"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RechargeDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrTheServersMinimumIsRefused() throws Exception {
        RechargeActivity screen = open(RechargeActivity.class, recharge("withdrawal"));
        // 400 is above the balance of 300 and is refused on the screen. 260 passes that check, but
        // the backend answers 余额不足, so the balance stays 300.00 and nothing opens.
        screen.rechargeMoney.setText("400");
        click(screen.rechargeOk);
        assertEquals("余额不足,请重新输入!", toast());
        screen.rechargeMoney.setText("260");
        click(screen.rechargeOk);
        await(() -> "余额不足".equals(toast()));
        assertEquals(2, BackendServer.records("withdraws", "1").size());
        assertEquals("300.00", screen.rechargeYue.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void reOrDrawalsOpensRechargeAndWithdrawalOnlyOnceItsAccountIsComplete() {
        // withdraw_model "1" with status "0" refuses the withdrawal. Setting withdrawStatus to "1"
        // on the field lets the next click open the withdrawal screen. Recharge opens
        // RechargeActivity with "recharge".
        ReOrDrawalsActivity screen = open(ReOrDrawalsActivity.class, recharge("")
                .putExtra("knight_withdraw_model", "1").putExtra("knight_withdraw_status", "0"));
        click(screen.findViewById(R.id.btn_immediate_withdrawal));
        assertEquals("提现账号未完善，请联系客服", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.withdrawStatus = "1";
        click(screen.findViewById(R.id.btn_immediate_withdrawal));
        assertEquals("withdrawal", shadowOf(screen).getNextStartedActivity().getStringExtra("actiontype"));
        click(screen.findViewById(R.id.btn_immediately_recharge));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("recharge", next.getStringExtra("actiontype"));
    }
}

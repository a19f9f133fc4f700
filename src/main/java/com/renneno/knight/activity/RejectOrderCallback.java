package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

final class RejectOrderCallback extends a_2 {

    private NewOrderActivity activity;

    RejectOrderCallback(NewOrderActivity newOrderActivity) {
        this.activity = newOrderActivity;
    }

    @Override
    public final void a() {
        activity.showDefaultLoading();
    }

    @Override
    public final void a(int errorNo) {
        activity.showToast(activity.getResources().getString(R.string.item_network_error));
    }

    @Override
    protected final void a(Object second) {
        String json = (String) second;

        // The response is only logged; the page closes whatever it contains.
        Log.e(activity.logTag, "拒单>>>>" + json);

        // Status "4" is reported only while flags is 0; AcceptOrderCallback increments flags on
        // each accepted order.
        if (AppHelper.getInstance().flags == 0) {
            ((MyApplication) activity.getApplicationContext()).upDriverisoffline("4");
            try {
                TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "4");
            } catch (Exception ex) {
                com.google.a.a.a.a.a.a_2.a(ex);
            }
        }
        activity.finish();
    }

    @Override
    public final void b() {
        activity.dismissLoading();
    }
}

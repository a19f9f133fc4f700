/*
 * Handles the reply to the refuse-order POST. A loading indicator spans onStart to onFinish, and
 * an HTTP failure shows the network error string and leaves the activity open. Any success,
 * whatever the body says, sets the driver state and the knight's repository status to "4" and
 * finishes the activity; a repository failure is only logged.
 */
package com.renneno.knight.activity.base;

import android.util.Log;

import net.http.client.HttpClient;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

final class RefuseOrderCallback extends HttpClient {
    private BaseNewOrderActivity activity;

    RefuseOrderCallback(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int statusCode) {
        activity.showToast(activity.getResources().getString(R.string.network_error));
    }

    @Override
    protected final void onSuccess(Object response) {
        final String res = (String) response;
        Log.e(activity.logTag, "拒单>>>>" + res);
        ((MyApplication) activity.getApplicationContext()).upDriverisoffline("4");
        try {
            TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "4");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        activity.finish();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }
}

/*
 * Opens the phone dialer with a nearby driver's mobile number already filled in. ACTION_DIAL only
 * shows the number, and the user still places the call.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renneno.knight.entity.KnightsInfo;

final class DialPhoneClickListener implements View.OnClickListener {
    private final NearDriverActivity activity;
    private final KnightsInfo knight;

    DialPhoneClickListener(NearDriverActivity activity, KnightsInfo knight) {
        this.activity = activity;
        this.knight = knight;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: scheme is what routes this intent to a dialer app.
        Uri data = Uri.parse("tel:" + knight.getMobile());
        intent.setData(data);
        activity.startActivity(intent);
    }
}

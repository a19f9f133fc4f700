/*
 * Location callback for MainActivity. Each fix with error code 0 is stored on the activity and
 * passed on through updateLocation, and a changed point-of-interest name is written to the address
 * bar with a fade. While knightInfoUnsaved is true, a fix also sends the cached knight json and
 * the new coordinates to TelteriaRepository. Null locations and fixes with a nonzero error code
 * change nothing.
 */
package com.renneno.knight.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.amap.api.location.AMapLocation;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.renneno.knight.entity.UserInfo;
import com.renneno.knight.presenter.LocationCallback;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationUpdateListener implements LocationCallback {
    private MainActivity activity;

    LocationUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // A nonzero code leaves the previous activity.location in place.
            if (location.getErrorCode() == 0) {

                activity.location = location;
                // If knightInfoUnsaved, saveOnkeyAlive(false) runs first. Then the cached json is
                // parsed into userInfo and sent to TelteriaRepository with the new coordinates.
                if (activity.knightInfoUnsaved) {
                    activity.saveOnkeyAlive(false);
                    try {
                        // Malformed cached json ends in a JSONException and skips the save. The
                        // inner try keeps a repository failure apart from a parse error.
                        JSONObject obj = new JSONObject(activity.json);
                        activity.userInfo = JSON.parseObject(obj.toString(), UserInfo.class);
                        try {
                            String is_offline1 = AppHelper.getPreference(activity.context, "is_offline");
                            TelteriaRepository.getInstance().saveKnightInfo(activity.userInfo, is_offline1, activity.location.getLatitude(), activity.location.getLongitude());
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                activity.updateLocation();
                // addressText must not be null. An unchanged POI name skips both the text update
                // and the animation.
                if (!activity.addressText.equals(activity.location.getPoiName())) {
                    AnimationSet animationSet = new AnimationSet(true);
                    // The fade runs for 500 ms from opaque to transparent and starts after the new
                    // text is set. With fillAfter left off, the text shows again when it ends.
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                    aa.setDuration(500);
                    animationSet.addAnimation(aa);
                    activity.addressText = activity.location.getPoiName();
                    activity.indexAddress.setText("当前位置:" + activity.addressText);
                    activity.indexAddress.setAnimation(animationSet);
                    activity.indexAddress.startAnimation(animationSet);
                }


            }
        }
    }
}

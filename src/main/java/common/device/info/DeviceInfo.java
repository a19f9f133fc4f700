/*
 * Reads the device's Android secure settings id, turning a null context or a missing value into an
 * empty string.
 */
package common.device.info;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {

    /**
     * The device's ANDROID_ID, or "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

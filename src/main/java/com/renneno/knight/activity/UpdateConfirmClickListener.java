/*
 * Responds to the confirm button of the update prompt by asking for external storage write
 * permission, and carries the download URL into the permission callback.
 */
package com.renneno.knight.activity;

import android.view.View;

final class UpdateConfirmClickListener implements View.OnClickListener {
    private final SplashUpdateCheckCallback parent;
    private final String upDateUrl;

    UpdateConfirmClickListener(SplashUpdateCheckCallback parent, String updateUrl) {
        this.parent = parent;
        this.upDateUrl = updateUrl;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is downloaded here; the download starts only if UpdatePermissionCallback
        // receives a grant.
        this.parent.activity.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new UpdatePermissionCallback(this.parent, this.upDateUrl));
    }
}

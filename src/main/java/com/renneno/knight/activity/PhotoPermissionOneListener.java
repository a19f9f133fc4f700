/*
 * Permission result for the first photo slot. When granted, it sets selectedPhoto to "1" before
 * opening the camera to write photo1FileName. When refused, it toasts that camera permission was
 * denied.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import com.renneno.knight.presenter.PermissionCallback;

final class PhotoPermissionOneListener implements PermissionCallback {
    private UpPhotoActivity activity;

    PhotoPermissionOneListener(UpPhotoActivity upPhotoActivity) {
        this.activity = upPhotoActivity;
    }

    @Override
    public final void onResult(boolean flag) {
        if (flag) {
            this.activity.selectedPhoto = "1";
            CommonUtil.openCamera(this.activity.activity, this.activity.photo1FileName);
            return;
        }
        this.activity.showToast("拍照权限拒绝!!");
    }
}

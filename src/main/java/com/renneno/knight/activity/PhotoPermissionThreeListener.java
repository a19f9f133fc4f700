/*
 * Permission result for the third photo slot. When granted, it sets selectedPhoto to "3" before
 * opening the camera to write photo3FileName. When refused, it toasts that camera permission was
 * denied.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import com.renneno.knight.presenter.PermissionCallback;

final class PhotoPermissionThreeListener implements PermissionCallback {
    private UpPhotoActivity activity;

    PhotoPermissionThreeListener(UpPhotoActivity upPhotoActivity) {
        this.activity = upPhotoActivity;
    }

    @Override
    public final void onResult(boolean flag) {
        if (flag) {
            this.activity.selectedPhoto = "3";
            CommonUtil.openCamera(this.activity.activity, this.activity.photo3FileName);
            return;
        }
        this.activity.showToast("拍照权限拒绝!!");
    }
}

/*
 * Permission result for the second photo slot. When granted, it sets selectedPhoto to "2" before
 * opening the camera to write photo2FileName. When refused, it toasts that camera permission was
 * denied.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import com.renneno.knight.presenter.PermissionCallback;

final class PhotoPermissionTwoListener implements PermissionCallback {
    private UpPhotoActivity activity;

    PhotoPermissionTwoListener(UpPhotoActivity upPhotoActivity) {
        this.activity = upPhotoActivity;
    }

    @Override
    public final void onResult(boolean flag) {
        if (flag) {
            this.activity.selectedPhoto = "2";
            CommonUtil.openCamera(this.activity.activity, this.activity.photo2FileName);
            return;
        }
        this.activity.showToast("拍照权限拒绝!!");
    }
}

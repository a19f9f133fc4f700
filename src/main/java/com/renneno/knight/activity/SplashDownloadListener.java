/*
 * Reflects download service progress and its outcome in SplashActivity, reaching the activity
 * through the service connection that registered it. Progress updates move the progress bar, and
 * the final result unbinds the service, closes the progress dialog and shows the service's
 * message.
 */
package com.renneno.knight.activity;

import android.util.Log;

import com.renneno.knight.service.DownloadListener;

final class SplashDownloadListener implements DownloadListener {
    private SplashServiceConnection connection;

    SplashDownloadListener(SplashServiceConnection splashServiceConnection) {
        this.connection = splashServiceConnection;
    }

    @Override
    public final void onProgress(float progress) {

        Log.e(connection.activity.logTag, "下载进度：" + progress);
        if (connection.activity.progressBar != null) {
            // Progress is scaled by 100 and truncated, so 0.429 becomes 42.
            connection.activity.progressBar.setProgress((int) (100.0F * progress));
        }
    }

    @Override
    public final void onResult(boolean success, String message) {
        // The flag is cleared right after unbinding so that a second result cannot unbind the same
        // connection twice.
        if (connection.activity.serviceBound) {
            connection.activity.unbindService(connection.activity.downloadConnection);
            connection.activity.serviceBound = false;
        }
        if (success) {
            if (connection.activity.progressBar != null) {
                // Forces the bar to full, since the last progress update may have truncated to 99.
                connection.activity.progressBar.setProgress(100);
            }
            connection.activity.showToast(message);
            connection.activity.progressDialog.dismiss();
            return;
        }
        connection.activity.progressDialog.dismiss();
        connection.activity.showToast(message);
    }
}

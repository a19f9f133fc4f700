/*
 * Hooks the download service up to SplashActivity once it is bound, by installing a
 * SplashDownloadListener on the service.
 */
package com.renneno.knight.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renneno.knight.service.DownloadBinder;

final class SplashServiceConnection implements ServiceConnection {

    /**
     * Package-visible so that SplashDownloadListener can reach the activity's progress bar, dialog
     * and bind state.
     */
    final SplashActivity activity;

    SplashServiceConnection(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The binder is cast unchecked to DownloadBinder, so this connection works only with the
     * download service.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ((DownloadBinder) binder).getService().setListener(new SplashDownloadListener(this));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}

/*
 * Hands the DownloadService that created it to bound clients, which call getService to reach
 * setListener.
 */
package com.renneno.knight.service;

import android.os.Binder;

public final class DownloadBinder extends Binder {

    private DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public final DownloadService getService() {
        return service;
    }

}

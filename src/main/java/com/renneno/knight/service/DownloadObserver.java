/*
 * Starts the two-second progress poll the first time the download provider reports a change, using
 * the executor it creates on the service.
 */
package com.renneno.knight.service;

import android.database.ContentObserver;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class DownloadObserver extends ContentObserver {
    private DownloadService service;
    private boolean scheduled;

    public DownloadObserver(DownloadService service) {
        // Changes are delivered through the service handler, so onChange runs on that handler's
        // thread and the scheduled flag needs no locking.
        super(service.handler);
        this.service = service;
        service.executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public final void onChange(boolean selfChange) {
        //只启动一次轮询，下载结束后线程池已关闭
        if (!scheduled && !service.executor.isShutdown()) {
            scheduled = true;
            service.executor.scheduleAtFixedRate(service.pollTask, 0, 2, TimeUnit.SECONDS);
        }
    }
}

/*
 * Runs on the executor thread; each run queries the download and posts bytes so far, total and
 * status to the handler as a code-1 message.
 */
package com.renneno.knight.service;

final class DownloadTask implements Runnable {
    private DownloadService service;

    DownloadTask(DownloadService service) {
        this.service = service;
    }
    @Override
    public final void run() {
        int[] downloadIds = service.queryDownloadStatus(service.downloadId);
        service.handler.sendMessage(service.handler.obtainMessage(1, downloadIds[0], downloadIds[1], Integer.valueOf(downloadIds[2])));
    }
}

/*
 * Turns numbered messages from the poll task and the completion receiver into DownloadListener
 * calls, on the thread whose looper this handler was built on.
 */
package com.renneno.knight.service;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
    private DownloadService service;
    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no listener set, every message is dropped rather than kept, so a listener attached
        // later sees only later events.
        if (service.listener != null)
            switch (msg.what) {
                case 1:
                    //判断更新进度回调
                    if (msg.arg1 >= 0 && msg.arg2 > 0)
                        service.listener.onProgress((float) msg.arg1 / (float) msg.arg2);
                    break;
                case 2:
                    //下载成功回调
                    String success = (String) msg.obj;
                    service.listener.onResult(true, success);
                    break;
                case 3:
                    //下载失败回调
                    String error = (String) msg.obj;
                    service.listener.onResult(false, error);
                    break;
                case 4:
                    //apk文件无效回调
                    String invalid = (String) msg.obj;
                    service.listener.onResult(false, invalid);
                    break;
            }
    }
}

/*
 * Handles the system download-complete broadcast for the service's own download: it stops progress
 * polling, reports the outcome through the service handler, records where the APK is, and opens
 * the package installer on it. Messages use code 2 for success, 3 when the system gives no URI for
 * the download, and 4 when no non-empty file can be found. Notification clicks are received but
 * ignored.
 */
package com.renneno.knight.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.util.AppHelper;

import java.io.File;

final class DownloadReceiver extends BroadcastReceiver {
    private DownloadService service;
    DownloadReceiver(DownloadService service) {
        this.service = service;
    }

    public final void onReceive(Context context, Intent intent) {
        // -1 marks a broadcast without an ID, and the check below rejects it as well as
        // completions of other downloads.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        switch (intent.getAction()) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                if (service.downloadId == downloadApkId && downloadApkId != -1 && service.downloadManager != null) {
                    Uri uri = service.downloadManager.getUriForDownloadedFile(service.downloadId);
                    /**
                     * 停止查询下载进度
                     */
                    if (service.executor != null && !service.executor.isShutdown()) {
                        // Shutting the executor and then clearing the handler queue means no later
                        // poll runs and no pending progress message reaches the listener after the
                        // result below.
                        service.executor.shutdown();
                    }
                    /**
                     * 关闭UI轮询下载进度
                     */
                    if (service.handler != null)
                        service.handler.removeCallbacksAndMessages(null);

                    // A null URI is reported as failure; success (code 2) is sent before the file
                    // itself is checked, so the listener can get code 4 right after it.
                    if (uri != null) {
                        //返回下载成功信息
                        if (service.handler != null) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = "下载完成";
                            service.handler.sendMessage(msg);
                        }
                        Log.i(DownloadService.tag, "广播监听下载完成，APK存储路径为 ：" + uri.getPath());
                        File apkFile = new File(uri.getPath());
                        //文件为空时改用默认下载路径
                        if (apkFile.length() <= 0) {
                            // When the path from the URI names no file with content (File.length
                            // gives 0 for a missing file), fall back to the destination
                            // setupDownload asked for, built the same way from appName.
                            apkFile = new File(Environment.getExternalStorageDirectory() + "/Download/" + service.appName + ".apk");
                        }
                        Log.i(DownloadService.tag, "广播监听下载完成，file.getPath() ：" + apkFile.getPath());
                        Log.i(DownloadService.tag, "广播监听下载完成，file.length() ：" + apkFile.length());
                        // The chosen path is saved under download.path even when the file turns
                        // out empty.
                        AppHelper.savePreference(context, "download.path", apkFile.getPath());
                        /**
                         * 判断文件大小是否为0
                         */
                        if (apkFile.length() > 0) {
                            //修改文件权限
                            if (!apkFile.setReadable(true, false)) {
                                // Making the file readable by all users, not only the owner, lets
                                // the installer read it; failure is only logged and the install
                                // still starts.
                                Log.w(DownloadService.tag, "无法修改文件权限：" + apkFile.getPath());
                            }
                            String filePath = apkFile.getPath();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // From Android 7.0 a file URI handed to another app fails, so the file
                            // goes through FileProvider with a temporary read grant; older
                            // versions take the plain file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                File file = new File(filePath);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // This authority must match the FileProvider the app declares, or
                                // getUriForFile throws.
                                Uri contentUri = FileProvider.getUriForFile(context, "com.renneno.knight.fileprovider", file);
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                            }
                            // FLAG_ACTIVITY_NEW_TASK is set on both branches because the activity
                            // is started from a receiver context, not from an activity.
                            context.startActivity(i);
                        } else {
                            //返回apk文件无效信息
                            if (service.handler != null) {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = "文件打开失败,请在通知栏手动打开";
                                service.handler.sendMessage(msg);
                            }
                        }
                    } else {
                        //返回下载失败信息
                        if (service.handler != null) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = "下载失败";
                            service.handler.sendMessage(msg);
                        }
                    }
                }
                break;
            case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                break;
        }
    }
}

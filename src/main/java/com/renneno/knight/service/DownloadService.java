/*
 * Bound service that starts one system download of an APK when a client binds and reports on it
 * through a shared handler. onBind reads the URL, app name and title, then setupDownload enqueues
 * the request, registers a content observer that starts polling, and registers the completion
 * receiver. The helper classes read and write its package-private fields directly: downloadId and
 * downloadManager for queries, executor for polling, listener for callbacks. onDestroy unregisters
 * whatever was registered and stops the executor.
 */
package com.renneno.knight.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public class DownloadService extends Service {
    static final String tag = DownloadService.class.getSimpleName();
    private BroadcastReceiver receiver;
    DownloadListener listener;
    private DownloadBinder binder;
    private DownloadObserver observer;
    /**
     * Built at field initialization, before onCreate, so it exists by the time the observer is
     * constructed with it and the poll task sends to it.
     */
    public Handler handler = new DownloadHandler(this);
    /**
     * Null until setupDownload runs, because the observer's constructor creates it; onDestroy
     * checks for that.
     */
    ScheduledExecutorService executor;
    Runnable pollTask = new DownloadTask(this);
    DownloadManager downloadManager;
    long downloadId;
    String appName;

    //传递过来的url
    private String downloadUrl;
    private String title;

    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");
        appName = intent.getStringExtra("app_name");
        title = intent.getStringExtra("title");
        //打印传递过来的url对不对
        Log.i(tag, "Apk下载路径传递成功：" + downloadUrl);
        setupDownload(downloadUrl);
        // The binder comes from onCreate, which runs before onBind.
        return binder;
    }
    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder(this);
    }

    @Override
   public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        if (executor != null) {
            executor.shutdown();
        }

        Log.i(tag, "下载任务服务销毁");
    }

    /**
     * 查询下载进度：已下载字节数、总字节数、下载状态
     * @param id 下载任务id
     */
    int[] queryDownloadStatus(long id)
    {
        // Defaults: -1 bytes so far, -1 total, status 0, returned as they are when no row matches
        // the ID.
        int[] status = { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[] { id });
        Cursor cursor = null;
        try
        {
            cursor = downloadManager.query(query);
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                status[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                status[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                status[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            return status;
        }
        finally
        {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private  void setupDownload(String downloadurl) {
        //获取系统下载器
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The observer is created before enqueue, but its onChange and this method both run on the
        // main thread, so no poll can query before downloadId is assigned.
        observer = new DownloadObserver(this);
        if (observer != null) {
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, observer);
        }
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
        //允许在移动网络和WIFI下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //下载中及下载完成后通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //漫游网络是否可以下载
        request.setAllowedOverRoaming(false);
        /**设置在系统的download文件夹中可见*/
        request.setVisibleInDownloadsUi(true);
        /**
         * 设置文件存放路径
         */
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download", appName + ".apk")));
        /**
         * 设置显示在通知栏里的标题
         */
        request.setTitle(title);
        /**
         * 设置显示在通知栏里的描述
         */
        request.setDescription("下载完成后点击打开");

        // enqueue returns the ID that the poll and the receiver both key on, and the receiver is
        // registered only once it is known; the destination, appName.apk in the public Download
        // folder, is the path DownloadReceiver falls back to.
        downloadId = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Only completion and notification-click actions are listened for; onDestroy unregisters
        // this receiver.
        registerReceiver(receiver = new DownloadReceiver(this), filter);
    }
}

/*
 * One call that carries the download's url, its title and the app name.
 */
package com.renneno.knight.presenter;

/**
 * Starts downloading the new app version once the storage permission is granted.
 */
public interface DownloadCallback {
    void startDownload(String url, String title, String appName);
}

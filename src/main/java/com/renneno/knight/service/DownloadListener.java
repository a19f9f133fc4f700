/*
 * Callback a bound client sets on DownloadService to get download progress and the final outcome.
 */
package com.renneno.knight.service;

public interface DownloadListener {
    /**
     * 下载进度监听接口
     * @param progress  下载进度百分比
     */
    void onProgress(float progress);
    /**
     * 下载结果监听接口
     * @param success   下载是否成功
     * @param msg   下载结果描述
     */
    void onResult(boolean success, String msg);
}

package com.telteria.client.core;

import com.telteria.client.SyncError;

import java.util.List;

/**
 * Receives the namespace list from a lookup, or an error.
 */
public interface LookupCallback {

    //异步操作的回调方法
    void onLoaded(List<String> hosts);

    void onError(SyncError error);
}

/*
 * Runs on CommonCache's executor and keeps requesting hosts, waiting retryDelay before each
 * attempt, until a lookup returns non-empty text. On success it updates the existing row if load
 * found one and inserts a new row otherwise, then passes the parsed hosts to the callback. It
 * returns without calling the callback as soon as lookups are disabled.
 */
package com.telteria.client.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class LookupRetryTask implements Runnable {
    final String appId;
    final LookupCallback listener;
    final List filters;
    final CommonCache cache;

    LookupRetryTask(CommonCache commonCache, String appId, List list, LookupCallback lookupCallback) {
        cache = commonCache;
        this.appId = appId;
        filters = list;
        listener = lookupCallback;
    }

    @Override
    public void run() {
        String result = null;
        List<String> hosts = new ArrayList<>();
        while (TextUtils.isEmpty(result)) {
            if (!CommonCache.enabled) {
                return;
            }
            // Once the delay reaches the 30000 ms cap it drops back to 1000 ms, so the waits cycle
            // instead of staying at the maximum.
            if (cache.retryDelay >= 30000L) {
                cache.retryDelay = 1000L;
            }
            long elapsed;
            // Clearing lastRequestTime makes each scheduling time count only once.
            if (cache.lastRequestTime > 0L) {
                elapsed = System.currentTimeMillis() - cache.lastRequestTime;
                cache.lastRequestTime = 0L;
            } else {
                elapsed = 0L;
            }
            long maxDelay = Math.max(1L, cache.retryDelay.longValue() - elapsed);
            Log.d("CommonCache", "recDelay:" + cache.random.nextInt((int) maxDelay));
            result = cache.fetchWithTimeout(appId, filters, cache.retryDelay, listener);
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        hosts.add(jsonArray.get(i).toString());
                    }
                }
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // grow the delay between lookups, capped at 30 seconds
            cache.retryDelay = Math.min(30000L, (long) (cache.retryDelay.longValue() * 1.3));
        }
        // cacheHit is static, so it reflects the most recent load call.
        if (CommonCache.cacheHit) {
            cache.updateCache(appId, result);
        } else {
            cache.saveCache(appId, result);
        }
        // hosts may be empty when the result text was not a valid array.
        listener.onLoaded(hosts);
    }
}

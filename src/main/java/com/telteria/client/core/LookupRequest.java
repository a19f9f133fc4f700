/*
 * Performs one HTTP host lookup for an app id and optional filters, run as a Callable by
 * CommonCache.fetchWithTimeout. It posts an empty body with the app id and comma-joined filters in
 * the query string, then turns the JSON reply into the text of a JSON array of hosts. Network and
 * parse failures are reported to the callback's onError and yield null. A reply without hosts
 * yields "", which LookupRetryTask treats as a reason to try again.
 */
package com.telteria.client.core;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.telteria.client.SyncError;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LookupRequest implements Callable {
    final String appId;
    final LookupCallback listener;
    final List filters;
    final CommonCache cache;

    LookupRequest(CommonCache commonCache, String appId, List list, LookupCallback lookupCallback) {
        cache = commonCache;
        this.appId = appId;
        filters = list;
        listener = lookupCallback;
    }

    public String fetchNamespaces() {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // Each call builds a new client with a 25 second connect timeout.
        OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(25000L, TimeUnit.MILLISECONDS).build();
        Request.Builder request = new Request.Builder().header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        // When the "knight.host" property or the KNIGHT_HOST environment variable names a host,
        // the request goes to that host over plain HTTP on port 18080 instead of the default
        // endpoint.
        String standInHost = System.getProperty("knight.host", System.getenv("KNIGHT_HOST"));
        StringBuilder stringBuilder = new StringBuilder(standInHost == null ? "https://ns.sync-host.example/v1/lookup" : "http://" + standInHost + ":18080/v1/lookup");
        stringBuilder.append("?appId=" + appId);
        StringBuilder joinedFilters = new StringBuilder();
        // Filters are joined with commas, so ["x","y"] becomes "&fst=x,y". With no filters, the
        // parameter is left out.
        for (int i = 0; i < filters.size(); i++) {
            if (i > 0) {
                joinedFilters.append(",");
            }
            joinedFilters.append(filters.get(i));
        }
        if (!TextUtils.isEmpty(joinedFilters)) {
            stringBuilder.append("&fst=" + joinedFilters);
        }
        request.url(stringBuilder.toString());
        Call call = httpClient.newCall(request.post(RequestBody.create(MEDIA_TYPE_JSON, "")).build());
        try {
            String responseText = call.execute().body().string();
            JSONObject jsonObject = new JSONObject(responseText);
            JSONArray jsonArray = new JSONArray();
            try {
                // "nssList" supplies an array directly, and a single "nss" string is wrapped into
                // a one-element array. An "errcode" reply turns off further lookups and leaves the
                // array empty.
                if (jsonObject.has("nssList")) {
                    jsonArray = (JSONArray) jsonObject.get("nssList");
                } else if (jsonObject.has("nss")) {
                    jsonArray.put(jsonObject.getString("nss"));
                } else if (jsonObject.has("errcode")) {
                    CommonCache.enabled = false;
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // An empty array becomes "" rather than "[]", so the retry loop's emptiness check
            // catches it.
            return jsonArray.length() != 0 ? jsonArray.toString() : "";
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            // Every failure is reported with the same status code and the exception message, and
            // null is then returned.
            listener.onError(SyncError.fromStatus("", e.getMessage(), 26003));
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            listener.onError(SyncError.fromStatus("", e.getMessage(), 26003));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            listener.onError(SyncError.fromStatus("", e.getMessage(), 26003));
        }
        return null;
    }

    @Override
    public Object call() {
        return fetchNamespaces();
    }
}

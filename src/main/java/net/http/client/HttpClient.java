/*
 * Sends form posts through one shared OkHttpClient and files each call with HttpTaskManager under
 * its owner's key before it starts. Outcomes from OkHttp's threads go through deliver to the main
 * thread, where removing the call from the manager decides whether the callback still hears about
 * it. An owner's cancelTasks therefore silences its pending callbacks, because their calls are no
 * longer filed.
 */
package net.http.client;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.http.task.HttpTaskManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The answer to one request, and the static client that sends it. post() calls onStart() at
 * once, then on the main thread onSuccess(body text) for a 2xx answer or onFailure(code) with the
 * HTTP status, or 1003 when no answer came, and always onFinish() last. A call whose owner
 * cancelled its tasks calls nothing more.
 */
public abstract class HttpClient {
    private static final int NO_RESPONSE = 1003;

    /**
     * One client for all requests, so calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public void onStart() {
    }

    public void onFailure(int code) {
    }

    protected void onSuccess(Object body) {
    }

    public void onFinish() {
    }

    /**
     * The address that url names; with the setting knight.host (or KNIGHT_HOST) given,
     * http://host:18080 with the same path and query.
     */
    public static String address(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        // The system property wins, with the environment variable as its default; scheme, host and
        // port are replaced while path and query stay. HttpUrl.get throws IllegalArgumentException
        // for a malformed url.
        String host = System.getProperty("knight.host", System.getenv("KNIGHT_HOST"));
        if (host != null) {
            httpUrl = httpUrl.newBuilder().scheme("http").host(host).port(18080).build();
        }
        return httpUrl.toString();
    }

    /**
     * Form-encoded POST to the address that url names (see address).
     */
    public static void post(String url, RequestParams params, HttpClient callback) {
        Call call = client.newCall(new Request.Builder().url(address(url)).post(params.build()).build());
        String key = params.getHttpTaskKey();
        // Filed before enqueue, so an answer can never reach removeTask before its call is filed
        // and be dropped.
        HttpTaskManager.addTask(key, call);
        // Runs on the calling thread before the call is queued, so it always comes before the
        // other callbacks.
        callback.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer at all, such as a failed connection or a cancel, maps to 1003.
                deliver(key, call, callback, NO_RESPONSE, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body; a read failure lands in the catch as
                        // 1003.
                        deliver(key, call, callback, 0, response.body().string());
                    } else {
                        deliver(key, call, callback, response.code(), null);
                    }
                } catch (IOException e) {
                    deliver(key, call, callback, NO_RESPONSE, null);
                } finally {
                    // Closing in finally releases the response on every path, including error
                    // statuses whose body is never read.
                    response.close();
                }
            }
        });
    }

    private static void deliver(String key, Call call, HttpClient callback, int code, String body) {
        // The lambda runs later on the main thread, so all callbacks but onStart happen there.
        new Handler(Looper.getMainLooper()).post(() -> {
            // False when cancelTasks already took the call or it was cancelled, and then neither
            // the result nor onFinish is delivered.
            if (!HttpTaskManager.removeTask(key, call)) {
                return;
            }
            if (code == 0) {
                callback.onSuccess(body);
            } else {
                callback.onFailure(code);
            }
            callback.onFinish();
        });
    }
}

/*
 * Collects form fields in a LinkedHashMap, so they are sent in the order first put, even after a
 * key is overwritten. The owner's task key is read once at construction, and HttpClient.post files
 * the call under it.
 */
package net.http.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.http.task.HttpTaskKeyProvider;

import okhttp3.FormBody;

/**
 * The form fields of one request, and the task key of the owner that sends it. A key put twice
 * keeps its last value; a null value is left out.
 */
public class RequestParams {
    private final String httpTaskKey;
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(HttpTaskKeyProvider owner) {
        // Later changes to the owner's key don't reach requests already built.
        this.httpTaskKey = owner.getHttpTaskKey();
    }

    public void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        // String.valueOf always writes a decimal point: 2 becomes "2.0", 1.5 stays "1.5".
        put(key, String.valueOf(value));
    }

    String getHttpTaskKey() {
        return httpTaskKey;
    }

    /**
     * FormBody URL-encodes names and values when the body is written.
     */
    FormBody build() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Nothing is encoded here, so text with spaces or '&' differs from the body actually
            // sent.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}

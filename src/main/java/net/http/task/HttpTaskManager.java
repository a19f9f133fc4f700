/*
 * Files calls in lists under keys in a static map guarded by the class lock. HttpClient files each
 * call before it starts and removes it on delivery, and cancelTasks drops a whole key at once.
 */
package net.http.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the running calls by their owner's task key.
 */
public final class HttpTaskManager {
    private static final Map<String, List<Call>> tasks = new HashMap<>();

    public static synchronized void addTask(String key, Call call) {
        List<Call> calls = tasks.get(key);
        if (calls == null) {
            calls = new ArrayList<>();
            tasks.put(key, calls);
        }
        calls.add(call);
    }

    /**
     * Returns false when the call is no longer filed, that is when its owner cancelled it.
     */
    public static synchronized boolean removeTask(String key, Call call) {
        List<Call> calls = tasks.get(key);
        if (calls == null || !calls.remove(call)) {
            return false;
        }
        if (calls.isEmpty()) {
            // An emptied list is removed, so keys don't pile up in the map.
            tasks.remove(key);
        }
        // A call still filed but cancelled by other means also returns false.
        return !call.isCanceled();
    }

    public static synchronized void cancelTasks(String key) {
        // Removing the list first means the later removeTask of these calls returns false, so
        // their callbacks stay silent.
        List<Call> calls = tasks.remove(key);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}

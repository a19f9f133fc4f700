/*
 * Caches host lookups per app id in the SQLite table and refreshes them with background lookups.
 * load reads the stored row. It starts a LookupRetryTask on a single-thread executor when no row
 * exists, when filters are given, or when the row is older than ten minutes. That task calls
 * fetchWithTimeout over and over, and each call runs a LookupRequest on the scheduler after the
 * current retryDelay. When a lookup succeeds, the task saves or updates the row depending on
 * cacheHit. The static flags and the retryDelay and lastRequestTime fields are shared between
 * these threads, and a uuid is kept in the same table under the key "uuid".
 */
package com.telteria.client.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonCache {
    /**
     * getInstance builds the single instance from whatever context init stored, so init should run
     * first.
     */
    private static CommonCache instance = null;
    private static Context appContext = null;
    /**
     * LookupRequest sets this to false when a reply carries "errcode", and retry tasks then stop.
     * load sets it back to true.
     */
    static volatile boolean enabled = true;
    /**
     * Records whether the last load found a row for its app id. LookupRetryTask reads it to choose
     * an update over an insert, because a second insert on the same key would fail.
     */
    static volatile boolean cacheHit = false;
    private static final String TABLE_NAME = "common";
    private final SQLiteDatabase database;
    private Cursor cursor;
    private long lastUpdateTime;
    private final String tag;
    private Long lastAttempt;
    /**
     * Set when a lookup is scheduled. LookupRetryTask reads it to subtract the time already passed
     * and then resets it to 0.
     */
    volatile Long lastRequestTime;
    /**
     * Milliseconds to wait before the next lookup. It starts at 1000, grows by a factor of 1.3
     * after each attempt, and is reset to 1000 once it reaches 30000.
     */
    Long retryDelay;
    Random random;
    private ExecutorService executor;
    private ScheduledThreadPoolExecutor scheduler;

    private CommonCache(Context context) {
        tag = "CommonCache";
        retryDelay = Long.valueOf(1000L);
        lastRequestTime = Long.valueOf(0);
        lastAttempt = Long.valueOf(0);
        // The executor's single thread runs retry tasks one after another, and each task blocks
        // that thread while the scheduler's thread runs its delayed requests.
        executor = Executors.newFixedThreadPool(1);
        scheduler = new ScheduledThreadPoolExecutor(1);
        lastUpdateTime = 0L;
        database = new CacheDatabaseHelper(context).getWritableDatabase();
        random = new Random();
    }

    /**
     * Schedules one LookupRequest to start after delay milliseconds and blocks the caller until it
     * finishes. It returns the JSON array text, "" when the reply held no hosts, or null on a
     * request error, interruption or failure. A delay of 1000 starts the HTTP call about a second
     * later.
     */
    final String fetchWithTimeout(String appId, List<String> list, Long delay, LookupCallback lookupCallback) {
        // Recorded so the retry task can tell how much of the delay has already passed.
        lastRequestTime = Long.valueOf(System.currentTimeMillis());
        final FutureTask workload = new FutureTask(new LookupRequest(this, appId, list, lookupCallback));
        scheduler.schedule(workload, delay.longValue(), TimeUnit.MILLISECONDS);
        try {
            return (String) workload.get();
        } catch (InterruptedException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        } catch (ExecutionException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Stores the context on every call but builds the instance only once, so a later call with
     * another context keeps using the first database.
     */
    public static synchronized void init(Context context) {
        synchronized (CommonCache.class) {
            appContext = context;
            if (instance == null) {
                instance = new CommonCache(appContext);
            }
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static synchronized CommonCache getInstance() {
        CommonCache commonCache;
        synchronized (CommonCache.class) {
            if (instance == null) {
                instance = new CommonCache(appContext);
            }
            commonCache = instance;
        }
        return commonCache;
    }

    /**
     * Does nothing while lookups are disabled. Because the executor has one thread, tasks queued
     * by several loads run one after another.
     */
    private void requestLookup(String appId, List<String> filters, LookupCallback lookupCallback) {
        if (enabled) {
            executor.execute(new LookupRetryTask(this, appId, filters, lookupCallback));
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Answers from the stored row only when the row exists, no filters are given and the row is at
     * most 600000 ms old. Otherwise the callback is reached through a background lookup. For
     * example, a row saved at 1,000,000 ms and read at 1,500,000 ms is 500,000 ms old, so its
     * hosts go straight to onLoaded.
     */
    public synchronized void load(String appId, List<String> filters, LookupCallback callback) {
        cacheHit = false;
        // Turns lookups back on after an earlier error reply switched them off.
        setEnabled(true);
        cursor = database.rawQuery("SELECT value FROM common WHERE key = ? ", new String[]{appId});
        if (cursor.getCount() > 0) {
            cacheHit = true;
        }
        // A request with filters always goes to the server, even when a row is cached.
        if (!cacheHit || filters.size() != 0) {
            requestLookup(appId, filters, callback);
            cursor.close();
        } else {
            String stored;
            do {
                if (!cursor.moveToNext()) {
                    stored = null;
                    break;
                }
                stored = cursor.getString(cursor.getColumnIndex("value"));
                cursor.close();
            } while (TextUtils.isEmpty(stored));
            // a cached entry is stored as "<json array>:<save time>"
            if (stored != null) {
                // For example, "[\"a:1\"]:12345" splits at its last colon into the array text and
                // the save time 12345, so hosts with a port keep theirs.
                String[] parts = stored.split(":(?=[^:]*$)");
                List<String> hosts = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(parts[0]);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        hosts.add((String) jsonArray.get(i));
                    }
                } catch (JSONException e) {
                    // A malformed array leaves hosts partly filled or empty, and the age check
                    // below still decides what happens.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                // A row older than ten minutes triggers a fresh lookup. Since cacheHit is true,
                // its result replaces the row through updateCache.
                if (System.currentTimeMillis() - Long.valueOf(parts[1]).longValue() > 600000L) {
                    requestLookup(appId, filters, callback);
                } else {
                    callback.onLoaded(hosts);
                }
            }
        }
        // Closes the cursor if a branch above left it open, and clears the field.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * insert reports no new row when a "uuid" key already exists, because key is the primary key,
     * so this returns false in that case.
     */
    public synchronized boolean saveUuid(String uuid) {
        boolean inserted;
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", "uuid");
        contentValues.put("value", uuid);
        if (database.insert(TABLE_NAME, null, contentValues) > 0) {
            inserted = true;
        } else {
            inserted = false;
        }
        return inserted;
    }

    /**
     * Inserts the hosts with the current time after a colon, in the format load splits. It returns
     * false when the app id already has a row.
     */
    public synchronized boolean saveCache(String appId, String hostsJson) {
        boolean inserted = false;
        synchronized (this) {
            lastUpdateTime = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", appId);
            contentValues.put("value", hostsJson + ":" + lastUpdateTime);
            if (database.insert(TABLE_NAME, null, contentValues) > 0) {
                inserted = true;
            }
        }
        return inserted;
    }

    /**
     * Rewrites an existing row's value and gives it a new save time. It returns false when no row
     * has that key.
     */
    public synchronized boolean updateCache(String appId, String hostsJson) {
        boolean updated = false;
        synchronized (this) {
            lastUpdateTime = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", hostsJson + ":" + lastUpdateTime);
            if (database.update(TABLE_NAME, contentValues, "key= ?", new String[]{appId}) > 0) {
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Returns the first non-empty uuid value, or null when none is stored.
     */
    public synchronized String getUuid() {
        Cursor uuidCursor = database.rawQuery("SELECT value FROM common WHERE key = ? ", new String[]{"uuid"});
        String uuid;
        while (uuidCursor.moveToNext()) {
            uuid = uuidCursor.getString(uuidCursor.getColumnIndex("value"));
            if (!TextUtils.isEmpty(uuid)) {
                uuidCursor.close();
                return uuid;
            }
        }
        uuidCursor.close();
        return null;
    }
}

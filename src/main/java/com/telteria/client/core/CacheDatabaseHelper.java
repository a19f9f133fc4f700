/*
 * Creates and opens the SQLite database behind CommonCache, with one table "common" that maps a
 * text key to a text value. An upgrade drops the table and recreates it, so every stored row is
 * lost.
 */
package com.telteria.client.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "telteriaCaches" database, whose single key/value table holds cached lookups and the
 * uuid.
 */
class CacheDatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;

    public CacheDatabaseHelper(Context context) {
        super(context, "telteriaCaches", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is the primary key, so inserting a second row with the same key fails instead of
        // replacing the first one.
        db.execSQL("CREATE TABLE common(key TEXT PRIMARY KEY, value TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS common");
        onCreate(db);
    }
}

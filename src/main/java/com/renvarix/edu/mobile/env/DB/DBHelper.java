/*
 * Opens or creates the cache database through SQLiteOpenHelper, which runs onCreate on the first
 * open and onUpgrade whenever DB_VERSION is raised above the stored version.
 */
package com.renvarix.edu.mobile.env.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cache database: one row per url (unique), its data and the time it was stored.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cache.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE url column allows at most one row per url, so a plain insert of a url that is
        // already stored breaks the constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every cached row is dropped and an empty table is rebuilt, so no cached data survives a
        // version change.
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }
}

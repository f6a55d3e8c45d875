/*
 * Stores and reads text keyed by url in a SQLite table named cache, through a DBHelper built on
 * the app context. Both methods hold this instance's lock while they open, use and close the
 * database, so the two never interleave on one DBManager.
 */
package com.renvarix.edu.mobile.env.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvarix.edu.mobile.env.ui.App;

public class DBManager {

    private DBHelper dbHelper;
    private SQLiteDatabase db;

    public DBManager() {
        dbHelper = new DBHelper(App.getContext());
    }

    public synchronized void insertData(String url, String data) {
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("data", data);
        values.put("time", System.currentTimeMillis());
        // replace inserts the row, or first deletes a row it clashes with on a table constraint;
        // time records the write moment in epoch milliseconds.
        db.replace("cache", null, values);
        db.close();
    }

    public String getData(String url) {
        synchronized (this) {
            db = dbHelper.getReadableDatabase();
            String data = "";
            Cursor cursor = db.rawQuery("SELECT * FROM cache WHERE URL = ?", new String[]{url});
            // If several rows match, the loop keeps the last row's data; with no match the empty
            // string is returned.
            while (cursor.moveToNext()) {
                data = cursor.getString(cursor.getColumnIndex("data"));
            }
            cursor.close();
            db.close();
            return data;
        }
    }
}

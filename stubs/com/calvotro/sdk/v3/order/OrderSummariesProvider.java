/* Stand-in for the device SDK: the provider that answers OrderContract.Summaries. */
package com.calvotro.sdk.v3.order;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calvotro.sdk.Device;

/**
 * Answers a query with the device's orders, one row each, through an in-memory SQLite table, so
 * that the projection, selection and sort order (a LIMIT clause included) apply as SQLite
 * applies them. It is read-only: inserts, updates and deletes change nothing.
 */
public class OrderSummariesProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE summaries (id TEXT PRIMARY KEY, last_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("summaries", null, null);
        for (Order o : Device.orders.values()) {
            db.execSQL("INSERT INTO summaries (id, last_modified) VALUES (?, ?)", new Object[]{o.getId(), o.getModifiedTime()});
        }
        return db.query("summaries", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

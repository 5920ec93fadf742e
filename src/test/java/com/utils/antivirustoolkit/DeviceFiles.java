package com.utils.antivirustoolkit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The device's MediaStore file table for a test: each row is mime type, name, size, path, date modified. */
public class DeviceFiles extends ContentProvider {
    private final Object[][] rows;

    public DeviceFiles(Object[]... rows) {
        this.rows = rows;
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"mime_type", "_display_name", "_size", "_data", "date_modified"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}

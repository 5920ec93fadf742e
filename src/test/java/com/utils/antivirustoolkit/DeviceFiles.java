package com.utils.antivirustoolkit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's MediaStore file table for a test: each row is mime type, name, size, path, date
 * modified. A delete whose first argument is a path drops that path's row, as MediaStore does.
 */
public class DeviceFiles extends ContentProvider {
    public final List<Object[]> rows;

    public DeviceFiles(Object[]... rows) {
        this.rows = new ArrayList<>(Arrays.asList(rows));
    }

    @Override public boolean onCreate() { return true; }
    @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"mime_type", "_display_name", "_size", "_data", "date_modified"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public synchronized int delete(Uri uri, String selection, String[] args) {
        int before = rows.size();
        if (args != null && args.length > 0) {
            rows.removeIf(row -> row[3].equals(args[0]));
        }
        return before - rows.size();
    }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}

package app.component;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.data.AppDatabaseHelper;

/**
 * One class that plays several small roles; each caller reads only its own fields:
 * the scanner's cache of already hashed APKs (helper, db, queryPkgInfo), a node of
 * AppInfoHelper's name{values} printer (next, previous), a dialog owner (dialog, callback), a
 * Room insert holder (insertDao) and a worker factory (name, resolver).
 */
public final class AppDatabase {
    public final int kind;

    /** The simplifiedapp database helper (mode 0) and its writable database, opened on first use. */
    public Object helper;
    public Object db;

    /** Next node and this node's value. */
    public Object next;
    public Object previous;

    public Object dialog;
    public Object callback;
    public Object insertDao;
    public Object name;
    public Object resolver;

    public AppDatabase(int kind, boolean unused) {
        this.kind = kind;
    }

    public AppDatabase(AppDatabaseHelper helper) {
        this.kind = 0;
        this.helper = helper;
    }

    /**
     * The pkginfo JSON cached for an APK path, or null when there is none or the file changed
     * since it was cached (last_updated is the file's modification time).
     */
    public synchronized String queryPkgInfo(String apkPath) {
        if (db == null) {
            db = ((AppDatabaseHelper) helper).getWritableDatabase();
        }
        String lastUpdated = Long.toString(new File(apkPath).lastModified());
        try (Cursor cursor = ((SQLiteDatabase) db).query("simplifiedapp", new String[]{"pkginfo", "last_updated"},
                "apk_path = ?", new String[]{apkPath}, null, null, null)) {
            if (cursor.moveToFirst() && lastUpdated.equals(cursor.getString(1))) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}

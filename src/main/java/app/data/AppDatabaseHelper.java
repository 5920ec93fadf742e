/*
 * Opens one of two SQLite databases and builds or migrates its tables. The schema used depends on
 * the mode given at construction. The constructor picks the file name and version by whether mode
 * is 1, while onCreate and onUpgrade branch on whether mode is 0, so both choices must be kept in
 * step when adding a mode. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is below the one passed here.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite open helper for the app info databases.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column order of the simplifiedapp table, matching the columns that mode 0 creates.
     */
    public static final String[] COLUMNS =
            {"_id", "apk_path", "last_updated", "pkginfo"};

    /** 0 = simplifiedapp table helper, any other value = table_appinfo helper. */
    public final int mode;

    /**
     * Mode 1 opens the first file at version 5. Every other mode, including 0, opens the second
     * file at version 2, so a stored version below that triggers onUpgrade.
     */
    public AppDatabaseHelper(Context context, int mode) {
        super(context,
                mode == 1 ? "trustlook_sdk.db" : "LargeAppDatabase.db",
                null,
                mode == 1 ? 5 : 2);
        this.mode = mode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (mode) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS simplifiedapp ( " +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "apk_path TEXT UNIQUE, " +
                        "last_updated TEXT, " +
                        "pkginfo TEXT)");
                break;
            default:
                // Dropping first discards any table_appinfo already in the file, so the create
                // below always builds the full current column set.
                db.execSQL("DROP TABLE IF EXISTS table_appinfo;");
                db.execSQL("CREATE TABLE IF NOT EXISTS table_appinfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "md5 CHAR(50) UNIQUE, " +
                        "package_name CHAR(100), " +
                        "apk_path TEXT, " +
                        "cert_sha1 TEXT, " +
                        "apk_size INT, " +
                        "risk_score INT, " +
                        "risk_category TEXT, " +
                        "virus_name CHAR(200), " +
                        "upload INT, " +
                        "deep_scan INT, " +
                        "version_code INT," +
                        "version_name TEXT," +
                        "summary_zh CHAR(400), " +
                        "summary_en CHAR(400), " +
                        "category_zh CHAR(100), " +
                        "category_en CHAR(100), " +
                        "deep_scan_finished INT," +
                        "source TEXT," +
                        "vect TEXT)");
                // Key/value table; UNIQUE on stat_field allows one row per field name.
                db.execSQL("CREATE TABLE IF NOT EXISTS table_extra_info_stat (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "stat_field CHAR(50) UNIQUE, " +
                        "stat_value TEXT )");
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (mode) {
            case 0:
                // Mode 0 is opened at version 2, so newVersion is 2 here and the table is created
                // if missing; IF NOT EXISTS makes a repeat harmless.
                if (newVersion > 1) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS simplifiedapp ( " +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "apk_path TEXT UNIQUE, " +
                            "last_updated TEXT, " +
                            "pkginfo TEXT)");
                }
                break;
            default:
                Log.e("TL", "old: " + oldVersion + ", new: " + newVersion);
                // Each step adds the columns that versions below its bound lack, and the steps add
                // up. For example, oldVersion 3 skips the first two blocks and runs only the
                // source and vect additions.
                if (oldVersion < 2) {
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN cert_sha1 TEXT");
                }
                if (oldVersion < 3) {
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN upload INT");
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN deep_scan INT");
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN version_code INT");
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN version_name TEXT");
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN deep_scan_finished INT");
                }
                if (oldVersion < 4) {
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN source TEXT");
                }
                if (oldVersion < 5) {
                    db.execSQL("ALTER TABLE table_appinfo ADD COLUMN vect TEXT");
                }
                // IF NOT EXISTS leaves an existing, just-altered table untouched and builds the
                // full schema only when no table_appinfo exists yet.
                db.execSQL("CREATE TABLE IF NOT EXISTS table_appinfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "md5 CHAR(50) UNIQUE, " +
                        "package_name CHAR(100), " +
                        "apk_path TEXT, " +
                        "cert_sha1 TEXT, " +
                        "apk_size INT, " +
                        "risk_score INT, " +
                        "risk_category TEXT, " +
                        "virus_name CHAR(200), " +
                        "upload INT, " +
                        "deep_scan INT, " +
                        "version_code INT," +
                        "version_name TEXT," +
                        "summary_zh CHAR(400), " +
                        "summary_en CHAR(400), " +
                        "category_zh CHAR(100), " +
                        "category_en CHAR(100), " +
                        "deep_scan_finished INT," +
                        "source TEXT," +
                        "vect TEXT)");
                // Ensures the stat table exists after any upgrade, since its creation does not
                // depend on the old version.
                db.execSQL("CREATE TABLE IF NOT EXISTS table_extra_info_stat (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "stat_field CHAR(50) UNIQUE, " +
                        "stat_value TEXT )");
                break;
        }
    }
}

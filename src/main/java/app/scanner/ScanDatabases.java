package app.scanner;

import android.content.Context;

import app.appinfo.AppInfoHelper;
import app.component.AppDatabase;
import app.data.AppDatabaseHelper;
import app.di.TaggedHolder;

/**
 * The scanner's two databases, made on first use and again for a new application context: the
 * verdict cache (trustlook_sdk.db, table_appinfo) behind an AppInfoHelper, and the cache of hashed
 * APKs (LargeAppDatabase.db, table simplifiedapp) behind an AppDatabase.
 */
public final class ScanDatabases {
    private static TaggedHolder scanDatabase;
    private static TaggedHolder sensorDatabase;
    private static Context scanContext;
    private static Context sensorContext;

    private ScanDatabases() {
    }

    public static synchronized TaggedHolder getScanDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (scanDatabase == null || scanContext != app) {
            scanDatabase = new TaggedHolder(new AppInfoHelper(null, new AppDatabaseHelper(app, 1), 0, null), 1);
            scanContext = app;
        }
        return scanDatabase;
    }

    public static synchronized TaggedHolder getSensorDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (sensorDatabase == null || sensorContext != app) {
            sensorDatabase = new TaggedHolder(new AppDatabase(new AppDatabaseHelper(app, 0)), 0);
            sensorContext = app;
        }
        return sensorDatabase;
    }
}

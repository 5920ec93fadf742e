/*
 * Bridges a four-argument callback to a raw-query step. invoke casts its arguments to the SQLite
 * database, cursor driver, edit table and query, and hands them with the stored SupportSQLiteQuery
 * to FrameworkSQLiteDatabase.i.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.callbacks.r_2;

public final class FrameworkQueryCallback implements r_2 {
    public final SupportSQLiteQuery query;

    public FrameworkQueryCallback(SupportSQLiteQuery supportSQLiteQuery) {
        query = supportSQLiteQuery;
    }

    @Override
    public final Object invoke(Object databaseArg, Object driverArg, Object editTableArg, Object queryArg) {
        // Arguments of the wrong type throw ClassCastException; a null passes each cast.
        SQLiteDatabase database = (SQLiteDatabase) databaseArg;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) driverArg;
        String editTable = (String) editTableArg;
        SQLiteQuery sqliteQuery = (SQLiteQuery) queryArg;
        // The query stored at construction goes first, ahead of the four values from the caller.
        return FrameworkSQLiteDatabase.i(query, database, driver, editTable, sqliteQuery);
    }
}

/*
 * Adapts three static RoomDatabase calls to a one-argument callback. The kind given at
 * construction picks which call runs and what type the argument is cast to.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.callbacks.l_2;

public final class RoomDatabaseCallback implements l_2 {
    public final int kind;
    public final RoomDatabase database;

    public RoomDatabaseCallback(RoomDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {

            case 0: return RoomDatabase.b(database, (SupportSQLiteDatabase) obj);

            // Only this case expects a DatabaseConfiguration; the other two cast the argument to
            // SupportSQLiteDatabase, and a wrong type throws ClassCastException.
            case 1: return RoomDatabase.c(database, (DatabaseConfiguration) obj);

            default: return RoomDatabase.a(database, (SupportSQLiteDatabase) obj);
        }
    }
}

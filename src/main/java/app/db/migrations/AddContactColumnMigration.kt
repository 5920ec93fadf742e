/*
 * Room migration between the given versions that adds one column to contacts: variant 0 adds a
 * non-null photo_uri with a default so existing rows get a value, others a nullable ringtone.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddContactColumnMigration(startVersion: Int, endVersion: Int, private val variant: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (variant) {
            0 -> database.execSQL("ALTER TABLE contacts ADD COLUMN photo_uri TEXT NOT NULL DEFAULT ''")
            else -> database.execSQL("ALTER TABLE contacts ADD COLUMN ringtone TEXT DEFAULT ''")
        }
    }
}

package com.bumptech.glide

import android.database.Cursor

/**
 * The base of the kinds of document-tree access dialogs (app.dialog.DialogAction,
 * OpenDocumentTreeSDK30). Its companion reads a cursor's column by name.
 */
abstract class d {
    companion object {
        /** The long in [column] of the cursor's current row. */
        @JvmStatic
        fun l(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndex(column))

        /** The string in [column] of the cursor's current row, or null. */
        @JvmStatic
        fun m(cursor: Cursor, column: String): String? = cursor.getString(cursor.getColumnIndex(column))
    }
}

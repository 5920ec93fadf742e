package extensions

import android.content.Context
import app.model.FileItem
import java.io.File

/** java.io.File helpers of the file lists. */
object ContextUtils {

    /** How many entries [file] holds, hidden ones only when [showHidden]. */
    @JvmStatic
    fun countChildren(file: File, context: Context, showHidden: Boolean): Int =
        file.list()?.count { showHidden || !it.startsWith(".") } ?: 0

    @JvmStatic
    fun countChildren(file: File): Int = file.list()?.size ?: 0

    /** The bytes of [file], of everything under it for a folder, hidden entries only when [countHidden]. */
    @JvmStatic
    fun getSize(file: File, countHidden: Boolean): Long {
        if (!file.isDirectory) return file.length()
        return file.listFiles()?.filter { countHidden || !it.name.startsWith(".") }?.sumOf { getSize(it, countHidden) } ?: 0L
    }

    @JvmStatic
    fun createFileItem(context: Context, file: File): FileItem =
        FileItem(file.absolutePath, file.name, file.isDirectory, if (file.isDirectory) countChildren(file) else 0, getSize(file, true), file.lastModified())
}

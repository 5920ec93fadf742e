package app.model

/**
 * One file or folder as the file manager, the junk lists and the file picker show it, built as
 * FileItem(path, name, isDirectory, children, size, lastModified).
 */
open class FileItem(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val children: Int,
    val size: Long,
    val lastModified: Long
) {
    /** A name starting with a dot marks a hidden file. */
    val isHidden: Boolean
        get() = name.startsWith(".")
}

package app.model

import com.bumptech.glide.signature.ObjectKey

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

    /** Identifies the item in selections: its path. */
    val id: String
        get() = path

    val isDir: Boolean
        get() = isDirectory

    /** The number of entries of a folder. */
    val itemCount: Int
        get() = children

    /** The text after the last dot of the name, or "" when it has none. */
    val extension: String
        get() = if (name.contains('.')) name.substringAfterLast('.') else ""

    /** What makes a cached thumbnail stale: the path, its size and its modification time. */
    fun signatureKey(): ObjectKey = ObjectKey("$path-$lastModified-$size")

    fun signature(): ObjectKey = signatureKey()

    // Items are equal by path, so a selection holds each file once.
    override fun equals(other: Any?): Boolean = other is FileItem && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path

    companion object {
        /**
         * What the picker's fast-scroll bubble shows: 4 size, 2 modification time, 0x10 extension,
         * none of them the name.
         */
        @JvmField
        var DISPLAY_FLAGS = 0
    }
}

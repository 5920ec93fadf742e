package files

import app.extensions.getMimeType

object FilesUtils {

    // One MIME type for a share of several files: their type when all have the same one, the
    // first part with a wildcard subtype when they share only that, else the full wildcard.
    @JvmStatic
    fun getCommonMimeType(paths: List<String>): String {
        val types = paths.map { it.getMimeType() }
        val first = types.firstOrNull() ?: return ""
        if (types.all { it == first }) return first
        val root = first.substringBefore('/')
        return if (types.all { it.substringBefore('/') == root }) "$root/*" else "*/*"
    }
}

package app.extensions

import java.net.URLConnection

/** The MIME type that the file name's extension gives, or "" when it gives none. */
fun String.getMimeType(): String = URLConnection.guessContentTypeFromName(substringAfterLast('/')) ?: ""

// Stand-in for the file-type checks on paths of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from the app's caller (getUriForPath in
// app/log/AppUtilsKt.kt): the type is the MIME type that the file name's extension gives.
package com.simplemobiletools.commons.extensions

import java.net.URLConnection

fun String.isImageSlow(): Boolean = URLConnection.guessContentTypeFromName(this)?.startsWith("image") == true

fun String.isVideoSlow(): Boolean = URLConnection.guessContentTypeFromName(this)?.startsWith("video") == true

fun String.isImageVideoGif(): Boolean = isImageSlow() || isVideoSlow() || endsWith(".gif", true)

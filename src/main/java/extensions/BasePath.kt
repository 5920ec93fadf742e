package extensions

import android.content.Context
import app.documents.getTreeRoot

/** The storage root under which [path] lies (internal storage or the SD card). */
fun Context.getBasePath(path: String): String = getTreeRoot(this, path)

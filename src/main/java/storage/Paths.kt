package storage

import android.content.Context
import android.net.Uri
import app.documents.getDocumentUri

/** [path] as the lists show it, without a trailing slash. */
fun getDisplayName(context: Context, path: String): String = path.trimEnd('/')

/** Where the document-tree picker opens for [path]. */
fun getInitialUri(context: Context, path: String): Uri = getDocumentUri(context, path)

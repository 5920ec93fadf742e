// Stand-in for Firebase Analytics (firebase-analytics, not built here), written from the app's
// callers: events are accepted and kept in memory, where a test can read what was logged and which
// consent was set; nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle

/** Collects event parameters into bundle. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)
}

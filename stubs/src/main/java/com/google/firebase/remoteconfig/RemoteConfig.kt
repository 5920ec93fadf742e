// Stand-in for Firebase Remote Config (firebase-config, not built here), written from the app's
// callers: it holds no values (getters give false, 0, ""), and fetches complete successfully.
package com.google.firebase.remoteconfig

import com.google.firebase.ktx.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

// Stand-in for Firebase Remote Config (firebase-config, not built here), written from the app's
// callers. The values come from the file named by -Dremote.config (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig

import com.google.firebase.ktx.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

// Stand-in for the Firebase ktx entry point (firebase-common-ktx, not built here): the receiver of
// the `Firebase.analytics` and `Firebase.remoteConfig` extensions.
package com.google.firebase.ktx

object Firebase

/*
 * Adds Kotlin shortcuts for Remote Config: a property returning the default instance, and a
 * function that builds settings.
 */
package app.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings = with(FirebaseRemoteConfigSettings.Builder()) {
    // init runs on a fresh builder before build, so every setting it applies ends up in the
    // returned settings.
    init()
    build()
}

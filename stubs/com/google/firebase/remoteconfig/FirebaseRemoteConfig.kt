// Stand-in for Firebase Remote Config: com.google.firebase:firebase-config is not served by the
// registries here. It has only the members that the app calls. The defaults come from the app's
// defaults XML and are kept across launches, as the library keeps them; with no Firebase server
// here, a fetch brings no new values, so the defaults are what the getters return.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = context.getSharedPreferences("frc_defaults", Context.MODE_PRIVATE)

    /** Reads a defaults XML: entry elements, each with a key and a value. */
    fun setDefaultsAsync(resourceId: Int) {
        val editor = defaults.edit().clear()
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> editor.putString(key, parser.text.trim())
                }
            }
        }
        parser.close()
        editor.apply()
    }

    /** The settings only pace fetches from a server, and there is none here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) = Unit

    /** No Firebase server here: nothing is fetched. */
    fun fetch() = Unit

    /** Returns whether fetched values replaced the active ones: never, as nothing is fetched. */
    fun activate() = false

    /** Like the library: "1", "true", "t", "yes", "y" and "on" are true; a missing key is false. */
    fun getBoolean(key: String) = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    /** A missing or non-numeric value is 0. */
    fun getLong(key: String) = getString(key).toLongOrNull() ?: 0L

    private fun getString(key: String) = defaults.getString(key, null) ?: ""

    companion object {
        /**
         * Builds a new object on every call, unlike the library, which returns one instance per
         * app; all share the saved defaults.
         */
        @JvmStatic
        fun getInstance() = FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext)
    }
}

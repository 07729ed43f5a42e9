/*
 * Reads Firebase Remote Config values and starts a fetch with local XML defaults and a one-hour
 * minimum interval between fetches.
 */
package cards.minus.util

import com.google.firebase.ktx.Firebase
import app.remoteconfig.remoteConfig
import app.remoteconfig.remoteConfigSettings
import callbreak.minus.indian.R

object RemoteConfig {

    fun getBoolean(key: String): Boolean {
        return Firebase.remoteConfig.getBoolean(key)
    }

    fun getInt(key: String): Int {
        // The value is stored as a long, and values beyond Int range wrap when narrowed.
        return Firebase.remoteConfig.getLong(key).toInt()
    }

    fun fetchConfig() {
        val configSettings = remoteConfigSettings {
            setMinimumFetchIntervalInSeconds(3600L)
        }

        Firebase.remoteConfig.apply {
            setDefaultsAsync(R.xml.firebase_remote_configs)
            setConfigSettingsAsync(configSettings)
            fetch()
            activate()
        }
    }
}

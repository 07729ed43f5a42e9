package cards.minus.util

import callbreak.minus.indian.R

object RemoteConfig {

    fun getBoolean(key: String): Boolean {
        return u1.a_2.a(t1.a_2.a).getBoolean(key)
    }

    /**
     * Remote values are longs; values beyond the Int range wrap when truncated.
     */
    fun getInt(key: String): Int {
        return u1.a_2.a(t1.a_2.a).getLong(key).toInt()
    }

    fun fetchConfig() {
        val configSettings = u1.a_2.b {
            // Cached values are reused for up to 3600 seconds, one hour, before a refetch.
            d(3600L)
        }

        u1.a_2.a(t1.a_2.a).apply {
            o(R.xml.firebase_remote_configs)
            n(configSettings)
            b()
            c()
        }
    }
}

package cards.minus.util

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

    private var analytics: FirebaseAnalytics = e1.a_2.a(t1.a_2.a)

    fun logEvent(event: String?, screenName: String, value: String? = null) {
        // A null event name logs nothing; the screen name alone is never sent.
        event?.let {
            val bundle = e1.b_2()
            value?.let { bundle.b("VALUE", it) }
            bundle.b("SCREEN", screenName)
            analytics.logEvent(event, bundle.a())
        }
    }
}

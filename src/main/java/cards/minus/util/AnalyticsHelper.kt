/*
 * Logs an analytics event named by actionId, with the screen and an optional value as parameters.
 */
package cards.minus.util

import app.analytics.ParametersBuilder
import app.analytics.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

    private var analytics: FirebaseAnalytics = Firebase.analytics

    fun logEvent(actionId: String?, actionType: String, actionValue: String? = null) {
        // A null actionId logs nothing; a null actionValue only omits VALUE.
        actionId?.let {
            val params = ParametersBuilder()
            actionValue?.let { params.param("VALUE", it) }
            params.param("SCREEN", actionType)
            analytics.logEvent(actionId, params.bundle)
        }
    }
}

package app.analytics

import android.os.Bundle
import com.google.firebase.ktx.Firebase
import app.firebase.firebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Always the instance of the default app's context.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)

/**
 * Collects an event's parameters as strings into the Bundle that logEvent takes.
 */
class ParametersBuilder {
    val bundle = Bundle()

    // Every value is stored as a string, and a repeated key overwrites the earlier value.
    fun param(key: String, value: String) = bundle.putString(key, value)
}

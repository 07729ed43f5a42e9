/*
 * Exposes the default FirebaseApp instance as an extension property on Firebase.
 */
package app.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase

val Firebase.firebaseApp: FirebaseApp get() = FirebaseApp.getInstance()

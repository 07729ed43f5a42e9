package app.firebase

import app.firebase.FirebaseApp

/**
 * Always the default app instance, not a named one.
 */
val Firebase.firebaseApp: FirebaseApp get() = FirebaseApp.getInstance()

package app.firebase

/**
 * Receiver of the Firebase extensions: firebaseApp, analytics and remoteConfig.
 */
object Firebase

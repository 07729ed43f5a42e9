package cards.minus

import android.os.Looper
import cards.minus.database.GameDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The host's part in the tests: the manifest's Firebase provider, then MainActivity; and the main
 * looper run until the background work that the app posts back has landed.
 */
object TestHost {

    fun startMainActivity(): MainActivity {
        // Static state that a new process would not have: FirebaseApp's default app and the
        // database of an earlier test's application.
        FirebaseApp.clearInstancesForTest()
        closeDatabase()
        // Set up before the activity, so the default FirebaseApp exists when MainActivity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "callbreak.minus.indian.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun closeDatabase() {
        // Reflection on the field named instance, so the field's name must match.
        val instance = GameDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as GameDatabase?)?.close()
        // Cleared so that the next getDatabase builds a fresh instance.
        instance.set(null, null)
    }

    /** Room refuses the main thread, as the app's own database work runs off it. */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // join waits, so result is set before it is read, and getOrThrow rethrows any exception
        // from block on the caller's thread.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper's clock on until [done], with the background threads given time too. */
    fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // Fails the test instead of hanging when done never becomes true.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The sleep lets background threads run between the 50 ms clock steps.
            Thread.sleep(2)
        }
    }
}

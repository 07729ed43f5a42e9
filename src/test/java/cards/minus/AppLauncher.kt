package cards.minus

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its host does (Robolectric creates App, then launches MainActivity) and prints
 * what the screen shows: each visible view's id and text. Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        // The host installs the manifest's content providers before any activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "callbreak.minus.indian.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted main-thread work so the screen is complete before it is printed.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen of ${activity.javaClass.name}:")
        show(activity.window.decorView, 0)
    }

    private fun show(view: View, depth: Int) {
        // isShown is false for a hidden view and for any view under a hidden parent, so a whole
        // hidden branch is skipped.
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else null
        // Empty text counts as no text.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        // A view with neither id nor text is not printed, but its children still are, one level
        // deeper.
        if (id != null || text != null) {
            println("  ".repeat(depth) + "${view.javaClass.simpleName}" + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}

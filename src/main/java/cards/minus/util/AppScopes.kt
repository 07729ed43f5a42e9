package cards.minus.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's two coroutine scopes: work that touches views runs on the main thread, database and
 * dealing work off it.
 */
object AppScopes {
    /**
     * With a SupervisorJob, one failed coroutine does not cancel the scope or its other children.
     */
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

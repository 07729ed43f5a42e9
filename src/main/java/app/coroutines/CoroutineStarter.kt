/*
 * Starts a suspend block on the calling thread with no dispatcher in between, and passes a thrown
 * exception or an immediately returned value straight to the completion. The file-level
 * suppression is what allows calls to the kotlinx internal thread-context functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Runs [block] with [receiver] right away in the current thread, under the thread context
 * of [completion], and resumes [completion] unless the block suspends.
 */
internal fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val coroutine = probeCoroutineCreated(completion)
    val state = try {
        val context = completion.context
        // The state returned here must be passed back to restoreThreadContext, and the finally
        // does that even when the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (exception: Throwable) {
        coroutine.resumeWith(Result.failure(exception))
        return
    }

    // A block that suspends resumes the coroutine on its own later, so nothing is resumed here.
    if (state === COROUTINE_SUSPENDED) {
        return
    }

    @Suppress("UNCHECKED_CAST")
    coroutine.resumeWith(Result.success(state as T))
}

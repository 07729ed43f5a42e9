/*
 * Records the second throwable as suppressed on the first, through Throwable.addSuppressed.
 */
package compat

import app.util.ThrowableSuppressor

open class SuppressingThrowableStrategy : ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

package compat

import platform.PlatformSupport

open class SuppressingThrowableStrategy : PlatformSupport() {
    /**
     * Attaches exception to cause as suppressed, so both stay visible when cause is thrown.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}

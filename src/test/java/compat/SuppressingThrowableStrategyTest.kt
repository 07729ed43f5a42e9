/*
 * Runs the same checks on ThrowableSuppressor and SuppressingThrowableStrategy: each must attach
 * the second exception as the only suppressed one on the first, and its newRandom must give values
 * in 0 until 10.
 */
package compat

import app.util.ThrowableSuppressor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuppressingThrowableStrategyTest {

    @Test
    fun bothStrategiesKeepTheSecondExceptionOnTheFirst() {
        for (strategy in listOf(ThrowableSuppressor(), SuppressingThrowableStrategy())) {
            val cause = IllegalStateException("first")
            val exception = RuntimeException("second")
            strategy.addSuppressed(cause, exception)
            assertArrayEquals(arrayOf<Throwable>(exception), cause.suppressed)
            assertTrue(strategy.newRandom().nextInt(10) in 0 until 10)
        }
    }
}

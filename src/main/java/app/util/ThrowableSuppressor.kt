/*
 * Adds one throwable to another's suppressed list through reflection, and does nothing when no
 * matching method is found. The lookup runs once, on first use of the nested object, and all
 * instances share its result.
 */
package app.util

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Invokes cause.addSuppressed(exception); an exception thrown inside it arrives wrapped in
        // InvocationTargetException.
        SuppressedMethods.addSuppressedMethod?.let { it.invoke(cause, exception) }
    }

    open fun newRandom(): kotlin.random.Random {
        // Seeded from the clock, so calls within one nanosecond tick give equal sequences.
        return kotlin.random.Random(System.nanoTime())
    }

    // Throwable methods resolved by reflection; null when the runtime does not provide them.
    private object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val all = Throwable::class.java.methods

            var temp: Method? = null
            for (method in all) {
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    // singleOrNull is null for zero or several parameters, so only the
                    // one-argument Throwable overload matches.
                    if (parameterTypes.singleOrNull() == Throwable::class.java) {
                        temp = method
                        break
                    }
                }
            }
            addSuppressedMethod = temp

            // Reset so that a miss in the second search yields null rather than the first result.
            temp = null
            for (method in all) {
                if (method.name == "getSuppressed") {
                    temp = method
                    break
                }
            }
            getSuppressedMethod = temp
        }
    }
}

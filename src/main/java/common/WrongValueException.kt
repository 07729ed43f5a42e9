/*
 * An unchecked exception that carries only its message.
 */
package common

class WrongValueException(message: String) : RuntimeException(message)

package unnamed

/**
 * Stand-in for the Kotlin runtime's error helpers that the decompiled frames call: each throws the
 * exception the original throws for that case.
 */
object CoroutineErrors {
    @JvmStatic
    fun call(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failNull(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

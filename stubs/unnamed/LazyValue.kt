package unnamed

/**
 * Stand-in for Kotlin's Lazy under the name the decompiled files use: the value is built by the
 * initializer on first read (synchronized unless a Factories.lazy mode says otherwise).
 */
class LazyValue<T>(private val lazy: Lazy<T>) : Lazy<T> by lazy {
    constructor(initializer: () -> T) : this(kotlin.lazy(initializer))
}

package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Stand-in for kotlin.LazyKt.lazy(mode, initializer) and kotlinx SupervisorJob() under the names
 * the decompiled files use.
 */
object Factories {
    @JvmStatic
    fun <T> lazy(mode: LazyMode, initializer: () -> T): LazyValue<T> =
        LazyValue(kotlin.lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer))

    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()
}

/*
 * Dispatch checks and blocks go to Dispatchers.Default; defaultDispatcher is the sole instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.lang.Runnable

/**
 * Stand-in for kotlinx.coroutines' DefaultScheduler (Dispatchers.Default): it dispatches on
 * Dispatchers.Default.
 */
class AppDispatchers private constructor() : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.Default.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    companion object {
        @JvmField
        val defaultDispatcher = AppDispatchers()
    }
}

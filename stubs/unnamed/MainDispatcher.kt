package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import java.lang.Runnable

/**
 * Stand-in for kotlinx.coroutines' MainCoroutineDispatcher: it dispatches on Dispatchers.Main (the
 * main looper).
 */
class MainDispatcher internal constructor(private val main: MainCoroutineDispatcher) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = main.immediate

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = main.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = main.dispatch(context, block)
}

/**
 * Stand-in for kotlinx.coroutines' MainDispatcherLoader: the main dispatcher.
 */
object MainDispatcherHolder {
    @JvmField
    val dispatcher = MainDispatcher(Dispatchers.Main)

    @JvmField
    val main = dispatcher
}

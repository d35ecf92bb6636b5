package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/*
 * Stand-ins for kotlinx.coroutines calls in the compiled form the decompiled collectors use; each
 * runs the real call.
 */

object FlowCollectors {
    /** Flow.collect with a compiled collector. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector) = flow.collect { value ->
        suspendCoroutineUninterceptedOrReturn<Any?> { frame -> collector.emit(value, ContinuationAdapter.of(frame)) }
    }
}

/** Flow.collect as Kotlin source calls it with a compiled collector. */
suspend fun Flow<*>.collect(collector: FlowCollector) = FlowCollectors.collect(this, collector)

/** withContext(context, block) with a compiled suspend lambda. */
object Coroutines {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun withContext(context: CoroutineContext, block: kotlin.jvm.functions.Function2<*, *, *>, continuation: Continuation): Any? =
        (suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** coroutineScope(block) with a compiled suspend lambda. */
object ScopeBuilders {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun runScoped(block: Any, continuation: kotlin.coroutines.Continuation<*>): Any? =
        (suspend { kotlinx.coroutines.coroutineScope(block as suspend CoroutineScope.() -> Any?) })
            .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Any?>)
}

/** Kotlin's "when" exhaustiveness failure. */
object ControlFlow {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()
}

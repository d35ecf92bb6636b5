package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/*
 * Stand-ins for kotlinx.coroutines calls in the compiled form the collectors use; each runs the
 * real call.
 */

object FlowCollectors {
    /** Flow.collect with a compiled collector. */
    suspend fun <T> collect(flow: Flow<T>, collector: FlowCollector) = flow.collect { value ->
        suspendCoroutineUninterceptedOrReturn<Any?> { frame -> collector.emit(value, ContinuationAdapter.of(frame)) }
    }
}

/** Flow.collect as Kotlin source calls it with a compiled collector. */
suspend fun Flow<*>.collect(collector: FlowCollector) = FlowCollectors.collect(this, collector)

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

/** kotlinx.coroutines' emit reference of a context-switching collector: emits into the downstream collector. */
class CoroutineTask2(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, completion: Any?, private val kind: Int) :
    suspend (Any?) -> kotlin.Unit {
    override suspend fun invoke(value: Any?) = downstream.emit(value)
}

/** kotlinx.coroutines' threadContextElements: the count of the context's elements. */
object StateFlowFactory {
    /**
     * Counts every element; kotlinx.coroutines counts only ThreadContextElements, giving the lone
     * one itself.
     */
    @JvmStatic fun elementsOf(context: CoroutineContext): Any = context.fold(0) { count, _ -> count + 1 }
}

/** kotlinx.coroutines' withContextUndispatched: emits the value in the collector's context. */
object CollectorHelper {
    /**
     * Dispatches via withContext and ignores countOrElement, unlike the undispatched real call.
     */
    suspend fun collect(context: QueryContext, value: Any?, countOrElement: Any?, emit: CoroutineTask2) = withContext(context) { emit(value) }
}

/** A channel that events' payloads are sent to. */
class EventChannel(private val channel: kotlinx.coroutines.channels.SendChannel<Any?>) {
    suspend fun send(value: Any?) = channel.send(value)
}

/** A change event and what it carries. */
class ChangeEvent(@JvmField val payload: Any?)

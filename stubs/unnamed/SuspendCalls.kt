package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/*
 * Stand-ins for kotlinx.coroutines and lifecycle calls in the compiled form the frames use: a
 * suspend call takes the frame as its last argument and gives COROUTINE_SUSPENDED or the result;
 * launch and withContext take the block as a compiled suspend lambda. Each runs the real call.
 */

private fun call(continuation: Continuation, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

/** FlowCollector.emit(value) as a compiled suspend call. */
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation): Any? = call(continuation) { emit(value) }

/** SendChannel.send(element) as a compiled suspend call. */
fun <E> SendChannel<E>.send(element: E, continuation: Continuation): Any? = call(continuation) { send(element) }

/** Flow.collect(collector) as a compiled suspend call. */
object FlowOperators {
    @JvmStatic
    fun <T> collect(flow: Flow<T>, collector: FlowCollector<T>, continuation: Continuation): Any? =
        call(continuation) { flow.collect(collector) }

    /** Flow.first() as a compiled suspend call. */
    @JvmStatic
    fun <T> first(flow: Flow<T>, continuation: Continuation): Any? = call(continuation) { flow.first() }
}

/** kotlinx.coroutines.delay as a compiled suspend call. */
object Cancellation {
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation): Any? = call(continuation) { delay(millis) }
}

/** CoroutineScope.launch with its defaults (context, start) left null, and a compiled suspend lambda. */
object CoroutineBuilders {
    /**
     * defaults is not read: only a null context or start gets its default, and a non-null one is
     * used even where its bit is set.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: kotlin.jvm.functions.Function2<*, *, *>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> kotlin.Unit)

    /** withContext with a compiled suspend lambda, run with the caller's frame. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation): Any? =
        call(continuation) { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) }
}

/** lifecycle's ViewModel.viewModelScope. */
object ViewModelScopes {
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

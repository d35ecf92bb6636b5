package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/*
 * Stand-ins for kotlinx.coroutines.flow's SafeFlow (the flow { } builder) and the catch operator
 * under the names the app's files call them by; the real ones underneath.
 */

/** flow(block); kind is the compiled lambda's tag. */
class BlockFlow<T>(kind: Int, block: suspend (FlowCollector<T>) -> kotlin.Unit) : Flow<T> by flow({ block(this) })

/** upstream.catch(action); defaults is the compiled call's mask. */
class HandledFlow<T>(upstream: Flow<T>, action: suspend (FlowCollector<T>, Throwable) -> kotlin.Unit, defaults: Int) :
    Flow<T> by upstream.catch({ action(this, it) })

/** kotlinx.coroutines' catchImpl: collects into collector and returns the upstream's failure, or null; a downstream failure is rethrown. */
suspend fun <T> Flow<T>.collectCatching(collector: FlowCollector<T>): Throwable? {
    var failure: Throwable? = null
    catch { failure = it }.collect(collector)
    return failure
}

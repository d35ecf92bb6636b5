/*
 * Forwards a flow's end to the store's onFlowEnded, ignoring the collector and cause, and runs a
 * ScopeTask in a scope's context, failing at once if that scope is closed.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CloseScopeCoroutine(
    private val target: StateStore,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        target.onFlowEnded()
    }

    suspend fun animateScope(scope: ClosableScope, flag: Boolean): Any? {
        if (scope.closed.get()) {
            error("This scope has already been closed.")
        }
        return withContext(scope.context, ScopeTask(scope, null, 2))
    }
}

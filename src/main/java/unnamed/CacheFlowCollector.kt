/*
 * Collects the given flow, when there is one, into a single SideEffectHandler built from all the
 * stored caches, writers, preferences, telemetry and context.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal class CacheFlowCollector(
    private val flow: Flow<*>?, private val sessionCache: () -> Any?,
    private val cacheWriter: UnaryFunction, private val configCache: () -> Any?,
    private val preferences: HostActivity,
    private val dispatcherHandler: UnaryFunction, private val telemetry: Telemetry,
    private val eventSink: UnaryFunction, private val context: Context,
) {
    suspend operator fun invoke() {
        // A null flow makes this return at once without collecting anything.
        flow?.collect(
            SideEffectHandler(
                sessionCache,
                cacheWriter,
                configCache,
                preferences,
                dispatcherHandler,
                telemetry,
                eventSink,
                context
            )
        )
    }
}

/*
 * Flow wrapper whose collect behaviour is picked by an integer mode, with the extra object cast to
 * whatever that mode needs. Modes 0 and 1 collect the source while catching its failure: mode 0
 * hands the throwable to a handler once, and mode 1 asks a predicate whether to collect again.
 * Modes 2 to 9 and any other value wrap the downstream collector in a TransformingCollector or
 * ConfigRequestCollector with a matching sub-mode.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryingCollector(
    private val source: Flow<Any?>,
    private val extra: Any?,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = collector
        // extra must be of the type that the chosen branch casts it to.
        when (mode) {
            0 -> {
                // A null result means the source completed normally, so the handler runs only
                // after a failure.
                val throwable = source.collectCatching(collector)
                if (throwable != null) {
                    (extra as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, throwable)
                }
            }
            1 -> {
                var attempt = 0L
                while (true) {
                    // Each retry collects the source again into the same collector, so values
                    // emitted before a failure can reach downstream twice. A run that completes
                    // without error ends the loop.
                    val throwable = source.collectCatching(collector) ?: break
                    // The attempt count passed to the predicate starts at 0 and rises after each
                    // failure; for example, two failures pass 0 and then 1, and a false answer
                    // rethrows the latest throwable.
                    if (!(extra as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)(collector, throwable, attempt++)) {
                        throw throwable
                    }
                }
            }
            2 -> {
                val callback = extra as ValueMapper
                source.collect(TransformingCollector(downstream, callback, 4))
            }
            3 -> {
                val callback = extra as ValueFilter
                source.collect(TransformingCollector(downstream, callback, 6))
            }
            4 -> {
                val callback = extra as ConfigSource
                source.collect(ConfigRequestCollector(downstream, callback, 0))
            }
            5 -> {
                val callback = extra as ConfigSource
                source.collect(ConfigRequestCollector(downstream, callback, 1))
            }
            6 -> {
                val callback = extra as ConfigUpdater
                source.collect(TransformingCollector(downstream, callback, 7))
            }
            7 -> {
                val callback = extra as ConfigValidator
                source.collect(TransformingCollector(downstream, callback, 8))
            }
            8 -> {
                val callback = extra as ConfigReporter
                source.collect(TransformingCollector(downstream, callback, 9))
            }
            9 -> {
                val callback = extra as ConfigResolver
                source.collect(TransformingCollector(downstream, callback, 10))
            }
            else -> {
                val callback = extra as Array<String>
                source.collect(TransformingCollector(downstream, callback, 11))
            }
        }
    }
}

package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * The steps of RetryingCollector's modes 2, 3 and 6 to 10: mode picks what [callback] does to each
 * value before it goes downstream.
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val callback: Any,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each mode casts callback to its own type; a mismatched callback throws
        // ClassCastException on the first value. Any mode not listed here treats callback as an
        // array.
        when (mode) {
            4 -> downstream.emit((callback as ValueMapper).map(value))
            // A rejected value is dropped, not replaced.
            6 -> if ((callback as ValueFilter).accept(value)) downstream.emit(value)
            // Modes 7 to 10 need an AppConfig value; anything else throws on the cast.
            7 -> downstream.emit((callback as ConfigUpdater).update(value as AppConfig))
            8 -> downstream.emit((callback as ConfigValidator).validate(value as AppConfig))
            // The report runs before the value goes downstream, and the value passes on unchanged.
            9 -> downstream.emit(value.also { (callback as ConfigReporter).report(it as AppConfig) })
            10 -> downstream.emit((callback as ConfigResolver).resolve(value as AppConfig))
            // Only the values the array names pass.
            else -> if (value in (callback as Array<*>)) downstream.emit(value)
        }
    }
}

/** RetryingCollector modes 4 and 5: each config goes through initCustomer (0) or getInstalled (1), as InitCustomerFlow does before any setup. */
class ConfigRequestCollector(downstream: FlowCollector<Any?>, source: ConfigSource, mode: Int) : FlowCollector<Any?> {
    /**
     * One InitCustomerFlow and one InitState serve every config this collector receives.
     */
    private val request = InitCustomerFlow(downstream, source, InitState(), mode)

    /**
     * Only AppConfig values are accepted; anything else throws ClassCastException.
     */
    override suspend fun emit(value: Any?) = request.emit(value as AppConfig)
}

fun interface ValueMapper {
    suspend fun map(value: Any?): Any?
}

fun interface ValueFilter {
    suspend fun accept(value: Any?): Boolean
}

fun interface ConfigUpdater {
    suspend fun update(config: AppConfig): AppConfig
}

fun interface ConfigValidator {
    suspend fun validate(config: AppConfig): AppConfig
}

fun interface ConfigReporter {
    suspend fun report(config: AppConfig)
}

fun interface ConfigResolver {
    suspend fun resolve(config: AppConfig): Any?
}

/** LaunchWpSetupUseCase's setup flow: the same merged flow as RetryingCollector (source, owner, mode). */
typealias TransformedFlow = RetryingCollector

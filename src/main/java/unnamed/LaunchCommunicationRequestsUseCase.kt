package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The launch calls of the group data source as one flow, which LaunchSetupUseCase runs: the config
 * goes through directoryMapper, then configRepository (ConfigMappingCollector stages 0 and 1), and
 * a failure is answered by the same calls on the reserved domain (CommunicationErrorHandler).
 */
class LaunchCommunicationRequestsUseCase(
    val directoryMapper: LaunchConfigStep,
    val configRepository: LaunchConfigStep,
    private val reservedDomains: ReservedDomainProvider,
) {
    /**
     * The config enters stage 0 (directoryMapper), whose output stage 1 (configRepository) takes;
     * a failure in either reaches CommunicationErrorHandler through mode 0.
     */
    fun buildLaunchFlow(config: AppConfig): Flow<Any?> = RetryingCollector(
        flow { ConfigMappingCollector(ConfigMappingCollector(this, this@LaunchCommunicationRequestsUseCase, 1), this@LaunchCommunicationRequestsUseCase, 0).emit(config) },
        CommunicationErrorHandler(this, config),
        0,
    )

    /** LaunchWpSetupUseCase's setup runs the same calls. */
    fun launchSetup(config: AppConfig): Flow<Any?> = buildLaunchFlow(config)

    /** Without a reserved domain, or when the calls already ran on it, the failure stands. */
    suspend fun retryWithReservedDomains(error: Throwable, config: AppConfig): Any? {
        val reserved = reservedDomains.getReservedDomain()
        // The equality stops a second retry: domains [a, b] with reserved r retry once on [r]; if
        // that fails, domains equals [r] and the error is thrown.
        if (reserved.isEmpty() || config.domains == listOf(reserved)) throw error
        // Only the first emitted value is taken; a flow that ends without one throws
        // NoSuchElementException.
        return buildLaunchFlow(config.copy(domains = listOf(reserved))).first()
    }
}

/** One launch call: the config in, its answer out. */
fun interface LaunchConfigStep {
    suspend fun map(config: AppConfig): Any?
}

/** A flow's catch action (RetryingCollector mode 0): it may emit in place of the failure. */
interface ResourceHandler : suspend (FlowCollector<Any?>, Throwable) -> kotlin.Unit

/** LaunchWpSetupUseCase's repository: the launch-calls use case, as its DI definition builds it. */
typealias SetupRepository = LaunchCommunicationRequestsUseCase

/** What LaunchWpSetupUseCase keeps for the setup's result; nothing calls it yet. */
class SetupResultHandler

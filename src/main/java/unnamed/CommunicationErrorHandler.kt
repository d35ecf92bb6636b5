/*
 * Handles a failure from an upstream flow by logging it, asking the use case to retry with
 * reserved domains, and emitting that retry result downstream in place of the error.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class CommunicationErrorHandler(
    private val useCase: LaunchCommunicationRequestsUseCase,
    private val config: AppConfig,
) : ResourceHandler {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Throws if the coroutine is already cancelled, so no retry starts after cancellation.
        coroutineContext.ensureActive()
        Logger.errorLog("LaunchCommunicationRequestsUseCase received error ${error.message}")
        val result = useCase.retryWithReservedDomains(error, config)
        collector.emit(result)
    }
}

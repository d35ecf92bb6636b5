/*
 * Maps each emitted AppConfig through a mapper held by the use case and emits the result
 * downstream; stage 0 uses directoryMapper, and any other stage uses configRepository.map.
 */
package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigMappingCollector : FlowCollector<Any?> {
    val stage: Int
    val downstream: FlowCollector<Any?>
    val flow: LaunchCommunicationRequestsUseCase

    constructor(
        downstream: FlowCollector<Any?>,
        flow: LaunchCommunicationRequestsUseCase,
        stage: Int,
    ) {
        this.stage = stage
        this.downstream = downstream
        this.flow = flow
    }

    /**
     * Each emit suspends until downstream.emit returns, so backpressure passes straight through; a
     * value that is not an AppConfig fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val directory = value as AppConfig
                val model = flow.directoryMapper.map(directory)
                downstream.emit(model)
                return
            }

            else -> {
                val appConfig = value as AppConfig
                val request = flow.configRepository.map(appConfig)
                downstream.emit(request)
            }
        }
    }
}

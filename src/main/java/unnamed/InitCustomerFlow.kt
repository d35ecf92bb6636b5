/*
 * Flow collector that passes each AppConfig downstream, first running one of two ConfigSource
 * requests unless InitState says initialization already happened. Mode 0 selects initCustomer and
 * any other mode selects getInstalled; downstream receives the request's result, or the unchanged
 * value when the request is skipped.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.FlowCollector

class InitCustomerFlow(
    private val downstream: FlowCollector<AppConfig>,
    private val service: ConfigSource,
    private val settings: InitState,
    private val mode: Int,
) : FlowCollector<AppConfig> {
    override suspend fun emit(value: AppConfig) =
        downstream.emit(
            when (mode) {
                // Unlike the other branch, mode 0 also needs a non-empty userToken to skip, so an
                // initialized state with an empty token still runs initCustomer.
                0 -> {
                    // Skip initCustomer if already initialized and a user token is present
                    if (settings.isInited && value.userToken.isNotEmpty()) {
                        Logger.log("skipped initCustomer request")
                        value
                    } else {
                        service.initCustomer.execute(value)
                    }
                }

                else -> {
                    // Skip GetInstalled if already initialized
                    if (settings.isInited) {
                        Logger.log("skipped GetInstalled request")
                        value
                    } else {
                        service.getInstalled.execute(value)
                    }
                }
            },
        )
}

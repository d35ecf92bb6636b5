package unnamed

import com.example.common.logger.Logger
import com.example.data.models.FunnelActionDTO

class UpdateCheckRecovery(
    val store: UpdateChecker,
    private val eventSink: AppEventTracker,
    val config: RuleEvaluator,
) {
    /**
     * Handles exceptions during update check flow.
     *
     * @param throwable the exception that occurred
     * @return safe UpdateCheckInfo with error details
     */
    suspend fun handleUpdateFailure(throwable: Throwable): UpdateCheckInfo {
        Logger.log("Update check failed with exception: $throwable")

        // The failure is tracked before the result is built, so an exception from tracking means
        // no result is returned.
        eventSink.logFunnelAction(
            FunnelActionDTO(
                actionType = FunnelActionType.APP_UPDATE_FAIL,
            ),
        )

        // A null exception message becomes an empty string.
        val info =
            UpdateCheckInfo(
                false,
                throwable.message.orEmpty(),
                -1,
                "",
                null,
                "",
            )

        return info
    }
}

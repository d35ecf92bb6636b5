/*
 * Turns the update status fetched for an AppConfig into either an UpdateAvailable or a
 * NoUpdateNeeded result. The suspending resolveCompatibility only bridges to the frame-based
 * overload. That overload builds a flow from store, made of an UpdateStatusFetch block combined
 * with UpdateStatusFallback in a HandledFlow, and awaits its first element. Only store is read on
 * this path.
 */
package unnamed

import com.example.domain.models.AppConfig
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CompatibilityChecker(
    val store: UpdateCheckRecovery,
    val cache: UpdateCache,
    val clock: UpdateClock,
    val network: AppEventTracker,
    val logger: UpdateLogger,
    val analytics: UpdateAnalytics,
) {
    suspend fun resolveCompatibility(config: AppConfig): Any? =
        suspendCoroutineUninterceptedOrReturn { resolveCompatibility(config, ContinuationAdapter.of(it)) }

    fun resolveCompatibility(config: AppConfig, y: ContinuationFrame): Any? {
        var appConfig = config
        val frame: CompatibilityCheckFrame
        // A set sign bit marks a frame that is being resumed; clear it and reuse the frame
        if (y is CompatibilityCheckFrame && (y.label and Int.MIN_VALUE) != 0) {
            y.label = y.label - Int.MIN_VALUE
            frame = y
        } else {
            frame = CompatibilityCheckFrame(this, y)
        }
        var result = frame.result
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val recovery = store
                val statusFlow = HandledFlow(
                    BlockFlow(7, UpdateStatusFetch(recovery, appConfig, null, 0)),
                    UpdateStatusFallback(recovery, null),
                    0,
                )
                // config is saved in the frame because the local is gone if first suspends; the
                // label 1 branch reads it back before mapping the status.
                frame.config = appConfig
                frame.label = 1
                result = FlowOperators.first(statusFlow, frame)
                if (result == COROUTINE_SUSPENDED) {
                    return result
                }
            }
            1 -> {
                appConfig = frame.config
                ResultChecks.throwOnFailure(result)
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val status = result as UpdateStatus
        val code = status.code
        // The status code is matched against each UpdateRequirement's code, and a code with no
        // match maps to UNKNOWN instead of throwing.
        val requirement = UpdateRequirement.entries.firstOrNull { it.code == code } ?: UpdateRequirement.UNKNOWN
        // Ordinals 0 to 2 report an available update, marked as forced only for REQUIRED, and
        // ordinals 3 and 4 report that no update is needed; any other ordinal throws
        // NoWhenBranchMatchedException.
        return when (requirement.ordinal) {
            0, 1, 2 ->
                UpdateAvailable(
                    status.notification,
                    status.title,
                    requirement == UpdateRequirement.REQUIRED,
                    appConfig,
                    status.link,
                )
            3, 4 -> NoUpdateNeeded(appConfig)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

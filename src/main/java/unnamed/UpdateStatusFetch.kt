package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of CompatibilityChecker's status flow: asks the backend through UpdateChecker, and
 * reports no update (NOT_REQUIRED) when a skip rule stored under `<flavor>_skip_update_rules`
 * matches this app's version name and Android API level.
 */
class UpdateStatusFetch(
    val recovery: UpdateCheckRecovery,
    val config: AppConfig,
    completion: Continuation?,
    label: Int,
) : suspend (FlowCollector<UpdateStatus>) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<UpdateStatus>) {
        // The backend is asked first; a failure here goes to the flow's catch,
        // UpdateStatusFallback.
        val status = recovery.store.checkUpdate(config)
        val evaluator = recovery.config
        // Rules are looked up by flavor name, so each flavor keeps its own set.
        val rules = evaluator.ruleSet.loadRestrictions(evaluator.sdkInfo.buildConfigData.flavorName)
        // No stored rules means no skip.
        val skipped = rules != null && RuleEvaluator.matches(rules, config.applicationVersion, evaluator.logger.androidApiVersion)
        // A skip changes only code, to NOT_REQUIRED (0); title, link and notes are kept.
        collector.emit(if (skipped) status.copy(code = UpdateRequirement.NOT_REQUIRED.code) else status)
    }
}

/** The catch of CompatibilityChecker's status flow: a failed check becomes UpdateCheckRecovery's safe answer. */
class UpdateStatusFallback(
    val recovery: UpdateCheckRecovery,
    completion: Continuation?,
) : suspend (FlowCollector<UpdateStatus>, Throwable) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<UpdateStatus>, cause: Throwable) {
        collector.emit(recovery.handleUpdateFailure(cause))
    }
}

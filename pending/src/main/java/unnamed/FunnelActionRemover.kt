package unnamed

import com.example.domain.models.AppConfig

class FunnelActionRemover(
    private val appRepository: AppRepositoryHolder,
    private val configSource: PreferencesProvider,
) {
    suspend fun processFunnelAction(
        action: TrackingEvent,
        referralIds: ReferralIds,
        config: AppConfig,
        flag: Boolean,
    ) {
        val tracker = appRepository as FunnelTracker
        val hostname = (configSource as DefaultPreferencesProvider).load().hostname

        // A hostname containing "_b2b" removes the action without tracking it. Otherwise the
        // action is removed only when trackEvent returns true.
        when {
            hostname.contains("_b2b") -> tracker.actionRepository.removeFunnelActionById(action.id)

            tracker.trackEvent(action, referralIds, config, flag) -> tracker.actionRepository.removeFunnelActionById(action.id)
        }
    }
}

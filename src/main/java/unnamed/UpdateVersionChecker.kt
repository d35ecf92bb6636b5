package unnamed

import com.example.data.models.FunnelActionDTO

class UpdateVersionChecker(
    @JvmField val updateManager: FunnelActionRepository,
    @JvmField val updateEvents: AppEventTracker,
    @JvmField val versionStore: BuildConfigProvider,
) {
    /**
     * Checks if the app has been updated by comparing the last processed version
     * with the current version. If they differ, logs an update event and stores
     * the current version as processed.
     */
    suspend fun checkLastUpdateVersion() {
        val buildInfo = versionStore.buildConfigData
        val repository = updateManager
        // A matching versionCode means the event was already sent for this build, so it is sent
        // once per version.
        if (repository.getLastUpdateEventProcessedVersion() == buildInfo.versionCode) {
            return
        }
        updateEvents.logFunnelAction(FunnelActionDTO(actionType = FunnelActionType.APP_UPDATE_SUCCESS))
        // Saved only after sending. If saving throws, the next check sends the event again.
        repository.saveLastUpdateEventProcessedVersion(buildInfo.versionCode)
    }
}

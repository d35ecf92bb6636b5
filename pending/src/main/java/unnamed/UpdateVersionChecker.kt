package unnamed

class UpdateVersionChecker(
    @JvmField val updateManager: UpdateRepository,
    @JvmField val updateEvents: EventStream,
    @JvmField val versionStore: BuildInfoSource,
) {
    /**
     * Checks if the app has been updated by comparing the last processed version
     * with the current version. If they differ, logs an update event and stores
     * the current version as processed.
     */
    suspend fun checkLastUpdateVersion() {
        val buildInfo = (versionStore as ConfigProvider).buildInfo()
        val repository = updateManager as UpdateRepositoryImpl
        // A matching versionCode means the event was already sent for this build, so it is sent
        // once per version.
        if (repository.dataSource.getLastUpdateEventProcessedVersion() == buildInfo.versionCode) {
            return
        }
        updateEvents.send(FunnelActionParams(FunnelEventType.APP_UPDATE_SUCCESS, 0L, 5))
        // Saved only after sending. If saving throws, the next check sends the event again.
        repository.dataSource.saveLastUpdateEventProcessedVersion(buildInfo.versionCode)
    }
}

/*
 * Sends whether notifications are enabled to the push sender and logs a funnel action for each
 * report. reportStatus reads the system setting itself and always logs the new-flow action type.
 * sendUpdate takes the status from the caller and picks the action type from isNewFlag. It also
 * sends a flag when flag reporting is on and the update is a new-flow one.
 */
package unnamed

import com.example.data.models.FunnelActionDTO

class PushStatusReporter(
    val settingsStore: PreferencesProvider,
    val deviceInfoProvider: DeviceInfoSource,
    val notifier: NotificationChecker,
    val pushSender: PushSender,
    val flagSender: FlagSender,
    val eventSender: AppRepositoryHolder,
    val eventStream: AppEventTracker,
) {
    /**
     * False by default; callers must set it before sendUpdate will call flagSender.
     */
    var flagReportingEnabled = false

    /** Whether the app may post notifications. */
    val pushEnabled: Boolean get() = notifier.provider.notificationManager.areNotificationsEnabled()

    suspend fun reportStatus() {
        val status = notifier.provider.notificationManager.areNotificationsEnabled()
        pushSender.sendPushStatus(status)
        eventStream.logFunnelAction(FunnelActionDTO(actionType = FunnelActionType.PUSH_STATUS_NEW_FLOW))
    }

    suspend fun sendUpdate(status: Boolean, isNewFlag: Boolean) {
        // Unlike reportStatus, this logs the funnel action before sending the status.
        val event = FunnelActionDTO(actionType = if (isNewFlag) FunnelActionType.PUSH_STATUS_NEW_FLOW else FunnelActionType.PUSH_STATUS)
        eventStream.logFunnelAction(event)
        pushSender.sendPushStatus(status)

        if (this.flagReportingEnabled && isNewFlag) {
            flagSender.sendFlag(status)
        }
    }
}

package unnamed

class PushStatusReporter(
    val settingsStore: SettingsStore,
    val deviceInfoProvider: DeviceInfoProvider,
    val notifier: NotificationChecker,
    val pushSender: PushSender,
    val flagSender: FlagSender,
    val eventSender: EventSender,
    val eventStream: EventStream,
) {
    var flagReportingEnabled = false

    suspend fun reportStatus() {
        val status = notifier.provider.notificationManager.areNotificationsEnabled()
        pushSender.sendPushStatus(status)
        // The new-flow event is always posted, and only after the status has been sent.
        eventStream.post(TrackingEvent(TrackingContract.PUSH_STATUS_NEW_FLOW, 0L, 5))
    }

    suspend fun sendUpdate(status: Boolean, isNewFlag: Boolean) {
        val event = TrackingEvent(if (isNewFlag) TrackingContract.PUSH_STATUS_NEW_FLOW else TrackingContract.PUSH_STATUS, 0L, 5)
        eventStream.post(event)
        pushSender.sendPushStatus(status)

        // The flag goes out only for the new flow, after the event and status.
        if (this.flagReportingEnabled && isNewFlag) {
            flagSender.sendFlag(status)
        }
    }
}

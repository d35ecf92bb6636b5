package unnamed

/** Whether the system lets the app post notifications. */
class NotificationChecker(@JvmField val provider: NotificationManagerHolder)

/** Reports the notification status to analytics as the user property app_push_enabled (1 or 0). */
class PushSender(private val analytics: AnalyticsProvider) {
    fun sendPushStatus(enabled: Boolean) {
        // User properties take strings, so the flag is sent as "1" or "0".
        analytics.setUserProperties(mapOf("app_push_enabled" to if (enabled) "1" else "0"))
    }
}

/** Reports the status reached through the new notification flow as the user property push_status_new_flow. */
class FlagSender(private val analytics: AnalyticsProvider) {
    fun sendFlag(enabled: Boolean) {
        // A separate property from app_push_enabled, so the two flows can be told apart.
        analytics.setUserProperties(mapOf("push_status_new_flow" to if (enabled) "1" else "0"))
    }
}

package unnamed

/** The app's analytics events (Firebase Analytics). */
interface AnalyticsProvider {
    fun logEvent(event: AnalyticsEventType, params: Map<String, String>)

    fun setUserProperties(properties: Map<String, String>)

    fun setUserId(userId: String?)
}

enum class AnalyticsEventType {
    ALL_DOMAINS_FAILED,
}

/** The analytics LaunchSetupUseCase is given. */
typealias AnalyticsTracker = AnalyticsProvider

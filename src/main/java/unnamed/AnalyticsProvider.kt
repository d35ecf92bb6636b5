package unnamed

/** The app's analytics events (Firebase Analytics). */
interface AnalyticsProvider {
    fun logEvent(event: AnalyticsEventType, params: Map<String, String>)

    fun setUserProperties(properties: Map<String, String>)

    fun setUserId(userId: String?)
}

/** Each event with the name Firebase records it under. */
enum class AnalyticsEventType(val eventName: String) {
    /**
     * The event name is what Firebase records; renaming it starts a separate series there.
     */
    ALL_DOMAINS_FAILED("brionis_all_domains_failed"),
}

/** The analytics LaunchSetupUseCase is given. */
typealias AnalyticsTracker = AnalyticsProvider

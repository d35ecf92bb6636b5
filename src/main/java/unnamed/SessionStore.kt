package unnamed

/** The session as the launch calls see it: the stored config that holds the user token. */
typealias SessionStore = DataSourceSet

/** The launch calls' event tracker: the app's funnel tracker. */
typealias EventTracker = AppEventTracker

/** The launch calls' service: the backend service that the provider hands out. */
@Suppress("UNUSED_PARAMETER")
fun ApiService(provider: AppInfoProvider, sessionStore: SessionStore, eventTracker: EventTracker): ApiService =
    provider.get(ApiService::class)

package unnamed

/** Reaches the app's config for the parts that refresh it (the error screen's reload). */
class PushTokenRepository(val repository: ConfigRepository)

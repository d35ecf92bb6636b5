package unnamed

/** An API client's credentials: the app token and app name its requests send as headers. */
class ApiCredentials(@JvmField val appToken: String, @JvmField val appName: String)

/** The first API group's client (DispatchTask 21 builds its headers). */
class PrimaryApiClient(@JvmField val credentials: ApiCredentials)

/** The second API group's client (DispatchTask's default kind builds its headers). */
class SecondaryApiClient(@JvmField val credentials: ApiCredentials)

package unnamed

/** The values of the app's remote config (Firebase Remote Config). */
interface RemoteConfigDataSource {
    fun getBoolean(key: String): Boolean

    fun getString(key: String): String

    /**
     * Suspending set-up; call it before relying on the getters' values.
     */
    suspend fun initialize()
}

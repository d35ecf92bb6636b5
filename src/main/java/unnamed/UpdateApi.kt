package unnamed

import com.example.data.models.UpdateInfoDTO

/** The backend calls UpdateChecker makes: the version check and the download's tracking query. */
interface UpdateApi {
    /**
     * Suspends, so call it from a coroutine.
     */
    suspend fun requestUpdate(domains: List<String>, applicationVersion: String, appToken: String, userToken: String): UpdateInfoDTO

    /**
     * Every argument may be null; values in the result may be null too.
     */
    fun buildParams(referrer: String?, appUuid: String?, uuid: String?, postfix: String?, affData: Map<String, String>?, url: String?): Map<String, Any?>
}

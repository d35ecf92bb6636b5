package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The request of one backend call on one domain (the base URL), chosen by kind: 0 check (first =
 * user token), 1 get-config (first = app token, second = hash), 2 getInstalled (first = user
 * token), 3 send error (second = the report).
 */
@Suppress("UNCHECKED_CAST")
class ConfigSyncCoroutine(
    val api: AnalyticsApi,
    val first: String,
    val second: String,
    val kind: Int,
) : suspend (String) -> Response<Any?> {

    override suspend fun invoke(baseUrl: String): Response<Any?> {
        val paths = api.configProvider
        val apiService = api.apiService
        // Any kind other than 0 to 2 sends an error, with second as the JSON body.
        return when (kind) {
            // Each path is appended to baseUrl as is, with no separator added.
            0 -> apiService.check(baseUrl + paths.checkPath, first)
            1 -> apiService.getConfig(baseUrl + paths.fetchConfigPath, second)
            2 -> apiService.getInstalled(baseUrl + paths.getInstalledPath, first)
            else -> apiService.sendError(baseUrl + paths.sendErrorPath, second.toRequestBody("application/json".toMediaType()))
        } as Response<Any?>
    }
}

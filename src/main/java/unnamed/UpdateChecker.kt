/*
 * Checks for an app update over the configured domains and builds download URLs for update files.
 * checkUpdate sends its request through the lazily fetched apiService and copies the reply into an
 * UpdateInfo. downloadUpdate appends tracking query parameters to the given URL and then hands it
 * to errorAnalytics to download.
 */
package unnamed

import com.example.data.models.UpdateInfoDTO
import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class UpdateChecker(
    val appContext: AppEnvironment,
    val errorAnalytics: FileLoader
) {
    /**
     * The service is fetched from appContext on first access and reused after that.
     */
    val apiService: UpdateApi by lazy { appContext.repository() }

    @Throws(AllDomainsBannedException::class)
    suspend fun checkUpdate(initConfig: AppConfig): UpdateInfo {
        val api = apiService
        // updaterDomains take priority; a null or empty list falls back to domains, and if those
        // are also empty AllDomainsBannedException is thrown.
        var domains = initConfig.updaterDomains
        if (domains.isNullOrEmpty()) {
            domains = initConfig.domains
            if (domains.isEmpty()) {
                throw AllDomainsBannedException("domains are empty")
            }
        }

        val response: UpdateInfoDTO = api.requestUpdate(
            domains,
            initConfig.applicationVersion,
            initConfig.appToken,
            initConfig.userToken
        )
        return UpdateInfo(
            response.status,
            response.message,
            response.updateLevel,
            response.currentVersion,
            response.versionNotes,
            response.url
        )
    }

    fun downloadUpdate(updateUrl: String, initConfig: AppConfig): Flow<DownloadState> {
        val url = appendRequestParams(updateUrl, initConfig)
        return errorAnalytics.downloadFile(url)
    }

    fun appendRequestParams(updateUrl: String, initConfig: AppConfig): String {
        val trackingParams =
            apiService.buildParams(initConfig.ref, initConfig.uuid, initConfig.appInstallUuid, initConfig.postfix, initConfig.affData, initConfig.link)

        var parsedUrl: HttpUrl? = null
        try {
            parsedUrl = updateUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            // A URL that cannot be parsed leads to an empty result
        }

        // A URL that cannot be parsed gives "", which downloadUpdate still passes on to
        // downloadFile.
        return if (parsedUrl != null) {
            val builder = parsedUrl.newBuilder()
            // Only non-empty String values are added; for example, a map with one value "a" and
            // one empty string adds just the first as a query parameter.
            val filter = trackingParams.filterValues { it is String && it.isNotEmpty() }
            filter.forEach { (key, value) ->
                builder.addQueryParameter(key, value as String)
            }
            builder.toString()
        } else {
            ""
        }
    }

}

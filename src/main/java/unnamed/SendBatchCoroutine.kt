package unnamed

import com.example.data.models.BannedDomainDTO
import com.example.data.models.bannedDomains.BannedDomainDataDTO
import com.example.data.models.bannedDomains.BannedDomainsRequestDTO
import retrofit2.Response

/**
 * The banned-domains report on one domain (the base URL): each stored failure as a record of the
 * app's package and the device.
 */
@Suppress("UNCHECKED_CAST")
class SendBatchCoroutine(
    val api: AnalyticsApi,
    val appToken: String,
    val userToken: String,
    val bannedDomains: List<BannedDomainDTO>,
    val deviceUid: String,
    val deviceType: String,
    val appId: String,
) : suspend (String) -> Response<Any?> {

    /**
     * The whole list goes in one request; an empty list still sends a request.
     */
    override suspend fun invoke(baseUrl: String): Response<Any?> {
        val request = BannedDomainsRequestDTO(
            applicationToken = appToken,
            customerToken = userToken,
            data = bannedDomains.map {
                // Positional: domain, action, reason, code and time from the failure, then device
                // id, null, app id.
                BannedDomainDataDTO(it.domain, it.action, it.reason, it.code, it.time, deviceUid, null, appId)
            },
        )
        // The path is appended to baseUrl as is, so one of them must hold the separating slash.
        return api.apiService.reportBannedDomains(baseUrl + api.configProvider.bannedDomainsPath, request) as Response<Any?>
    }
}

/*
 * Declares the suspending backend calls, on top of UpdateApi. Each takes the candidate domains as
 * a list and returns a response model, except startSession, which returns nothing.
 */
package unnamed

import com.example.data.models.BannedDomainDTO
import com.example.data.models.CheckResponseDTO
import com.example.data.models.CommunicationResponse
import com.example.data.models.bannedDomains.BannedDomainResponseDTO
import com.example.data.models.config.RemoteAppConfig

/** The backend's calls, each tried over the given domains. */
interface AnalyticsApiContract : UpdateApi {
    suspend fun startSession(applicationModule: String, installToken: String, domains: List<String>)

    suspend fun checkUpdate(applicationModule: String, installToken: String, domains: List<String>): CheckResponseDTO

    suspend fun initCustomer(
        applicationModule: String,
        installToken: String,
        customerAdvertisingId: String,
        advertisingId: String,
        data: AnalyticsEvent,
        domains: List<String>,
    ): CommunicationResponse

    suspend fun getInstalled(applicationModule: String, installToken: String, domains: List<String>): CommunicationResponse

    /**
     * installer carries the banned-domain records sent in one batch, together with the push token
     * and a timestamp as text. The answer comes back as a BannedDomainResponseDTO.
     */
    suspend fun sendBatch(
        applicationModule: String,
        installToken: String,
        userId: String,
        domains: List<String>,
        installer: List<BannedDomainDTO>,
        fcmToken: String,
        timestamp: String,
    ): BannedDomainResponseDTO

    /**
     * Argument order differs here: domains come before installToken, unlike every other call in
     * this interface.
     */
    suspend fun fetchConfig(applicationModule: String, domains: List<String>, installToken: String): RemoteAppConfig
}

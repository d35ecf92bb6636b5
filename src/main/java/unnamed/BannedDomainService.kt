/*
 * One suspend call: sends the tokens, app and device identity, current domains and stored banned
 * domains to the backend, and returns its response DTO.
 */
package unnamed

import com.example.data.models.BannedDomainDTO
import com.example.data.models.bannedDomains.BannedDomainResponseDTO

/** The backend's banned-domains report. */
interface BannedDomainService {
    suspend fun reportBannedDomains(
        appToken: String,
        userToken: String,
        appId: String,
        domains: List<String>,
        bannedDomains: List<BannedDomainDTO>,
        deviceUid: String,
        deviceType: String,
    ): BannedDomainResponseDTO
}

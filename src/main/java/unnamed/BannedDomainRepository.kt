/*
 * Maps banned-domain records from api into BannedDomain values, and sends a list of BannedDomain
 * values through the service held by lazyApi. The two read methods differ only in whether a limit
 * is passed on. Submitting gathers device info and tokens, converts domains to DTOs, and turns the
 * response into a BannedDomainResult. The service is built on the first submit, so nothing is
 * created for reads.
 */
package unnamed

import com.example.data.models.BannedDomainDTO
import com.example.data.models.bannedDomains.BannedDomainResponseDTO
import com.example.domain.models.AppConfig
import java.io.Serializable

class BannedDomainRepository(
    val api: BannedDomainsLocalDataSource,
    val store: AppInfoProvider,
    val deviceProvider: ReportDeviceProvider,
    val dispatchers: DispatcherProvider,
) {

    /**
     * Built once, on the first access of value, and then reused. submitBannedDomains casts it to
     * BannedDomainService, so the factory has to yield that type or the cast throws.
     */
    val lazyApi: Lazy<Any> = lazy(ApiFactory(5, this))

    suspend fun getBannedDomains(): Serializable {
        val rawList = api.getBannedDomainList()
        // The mapped list is returned cast to Serializable, so callers must cast it back to reach
        // the elements. An empty source list gives an empty result.
        return rawList.map { dto ->
            BannedDomain(
                id = dto.id,
                domain = dto.domain,
                reason = dto.reason,
                code = dto.code,
                action = dto.action,
                time = dto.time,
            )
        } as Serializable
    }

    suspend fun getLastBannedDomains(limit: Int): Serializable {
        val rawList = api.getLastBannedDomainsList(limit)
        return rawList.map { dto ->
            BannedDomain(
                id = dto.id,
                domain = dto.domain,
                reason = dto.reason,
                code = dto.code,
                action = dto.action,
                time = dto.time,
            )
        } as Serializable
    }

    suspend fun submitBannedDomains(domains: List<BannedDomain>, appConfig: AppConfig): BannedDomainResult {
        // Device info is fetched before lazyApi is read, so the service is first built only after
        // this call returns.
        val deviceInfo = deviceProvider.deviceSource.getDeviceInfo()
        val dao = lazyApi.value as BannedDomainService
        val appToken = appConfig.appToken
        val userToken = appConfig.userToken
        val appId = appConfig.applicationId
        val domainNames = appConfig.domains

        // Arguments are positional and follow the order id, domain, reason, code, action, time.
        // Reordering the DTO's parameters would swap values of matching types without a compile
        // error.
        val domainDTOs = domains.map { domain ->
            BannedDomainDTO(
                domain.id,
                domain.domain,
                domain.reason,
                domain.code,
                domain.action,
                domain.time,
            )
        }

        val rawResponse = dao.reportBannedDomains(
            appToken,
            userToken,
            appId,
            domainNames,
            domainDTOs,
            deviceInfo.deviceUid,
            deviceInfo.deviceType,
        ) as BannedDomainResponseDTO

        // Only status and the two domain lists under data are carried into the result.
        return BannedDomainResult(
            status = rawResponse.status,
            domains = rawResponse.data.domains,
            updaterDomains = rawResponse.data.updaterDomains,
        )
    }
}

/*
 * Adapts the analytics API contract to the app's service interfaces. Each override forwards to one
 * api call, and the arguments are reordered where the two signatures differ. UpdateApi's members
 * are all delegated to api, and every return type is whatever the matching api call returns.
 */
package unnamed

import com.example.data.models.BannedDomainDTO

/** The backend as the app's services, through AnalyticsApi's calls over the domains. */
class LegacyDataSource(private val api: AnalyticsApiContract) : RemoteConfigService, ApiService, BannedDomainService, ReportSender, UpdateApi by api {

    override suspend fun getConfig(appToken: String, domains: List<String>, hash: String) =
        api.fetchConfig(appToken, domains, hash)

    override suspend fun check(appToken: String, userToken: String, domains: List<String>) =
        api.checkUpdate(appToken, userToken, domains)

    override suspend fun fetchCommunication(appToken: String, userToken: String, domains: List<String>) =
        api.getInstalled(appToken, userToken, domains)

    /**
     * Passes every argument to initCustomer in the same order, including the device info.
     */
    override suspend fun register(
        appToken: String,
        uuid: String,
        ref: String,
        downloadCode: String,
        deviceInfo: AnalyticsEvent,
        domains: List<String>,
    ) = api.initCustomer(appToken, uuid, ref, downloadCode, deviceInfo, domains)

    override suspend fun reportBannedDomains(
        appToken: String,
        userToken: String,
        appId: String,
        domains: List<String>,
        bannedDomains: List<BannedDomainDTO>,
        deviceUid: String,
        deviceType: String,
    ) = api.sendBatch(appToken, userToken, appId, domains, bannedDomains, deviceUid, deviceType)

    /**
     * The report and the app token swap places here, because startSession takes the app token
     * first.
     */
    override suspend fun send(report: String, appToken: String, domains: List<String>) =
        api.startSession(appToken, report, domains)
}

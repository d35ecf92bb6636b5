package unnamed

import com.example.general.data.ApiEndpointsConfigImpl

/** Definitions of the data-source modules (ModuleDispatcher 6 and 12): [tag] picks the class built. */
class ProviderLambda(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Only tags 1, 5 and 8 build anything; a new tag needs its own branch here or it throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        1 -> FunnelParamsFlow()
        5 -> UpdateVersionChecker(
            scope.get(FunnelActionRepository::class, null, null) as FunnelActionRepository,
            scope.get(AppEventTracker::class, null, null) as AppEventTracker,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
        )
        // The backend as the app's services: its calls over the config's domains, each through
        // the ban checker, with the app's headers.
        8 -> {
            // Build config and device info are looked up each time this definition runs.
            val build = (scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider).buildConfigData
            val device = (scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource).deviceInfo
            // Arguments are positional: token, app id, device id, user agent, then the debug flag.
            // The user agent needs the koin-okhttp-user-agent qualifier, or the lookup fails.
            val api = ApiClientFactory.create(
                build.appToken,
                build.realAppId,
                device.deviceId,
                scope.get(String::class, Qualifier("koin-okhttp-user-agent"), null) as String,
                build.isDebugEnabled(),
            )
            // Each backend call goes through the ban checker that AnalyticsApi is given.
            LegacyDataSource(
                AnalyticsApi(
                    api,
                    scope.get(DomainBanChecker::class, null, null) as DomainBanChecker,
                    ApiEndpointsConfigImpl(),
                    scope.get(ConfigParser::class, null, null) as ConfigParser,
                ),
            )
        }
        else -> throw IllegalStateException("ProviderLambda tag $tag")
    }
}

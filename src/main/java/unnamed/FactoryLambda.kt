package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Definitions of the funnel modules (ModuleDispatcher 6 and 7): [tag] picks the class built. */
class FactoryLambda(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        // The tracking pixel's client: each call names its full URL, so the base URL is only
        // Retrofit's required placeholder.
        23 -> Retrofit.Builder().baseUrl("https://localhost/").client(OkHttpClient()).build().create(FontService::class.java)
        24 -> AppEventTracker(
            scope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
        )
        25 -> FunnelTrackingUseCase(
            scope.get(FontRetryRunner::class, null, null) as FontRetryRunner,
            scope.get(FunnelActionRepository::class, null, null) as FunnelActionRepository,
            scope.get(FunnelParamsFlow::class, null, null) as FunnelParamsFlow,
            scope.get(FunnelTracker::class, null, null) as FunnelTracker,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(ConfigStore::class, null, null) as ConfigStore,
        )
        26 -> FunnelActionRemover(
            scope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
        )
        27 -> FunnelTracker(
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(ConfigParser::class, null, null) as ConfigParser,
        )
        29 -> FontRetryRunner(scope.get(FontService::class, null, null) as FontService)
        30 -> FunnelSessionManager(
            scope.get(AppRepositoryHolder::class, null, null) as FunnelTrackingUseCase,
            scope.get(NetworkHolder::class, null, null) as NetworkHolder,
            scope.get(PreferenceStore::class, null, null) as PreferenceStore,
        )
        32 -> ConfigStore(scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider)
        31 -> PreferenceStore(
            SessionCookieReader(SessionCookiesProvider(scope.get(DataFetcher::class, Qualifier("koin-user-preferences"), null) as DataFetcher)),
        )
        else -> throw IllegalStateException("FactoryLambda tag $tag")
    }
}

/**
 * The funnel modules (ModuleDispatcher 6 and 7), with the parts no first-commit module registers
 * as loaded: the WebView session's funnel parts and the main screen's AppLaunchTracker.
 */
object FunnelSessionModule {
    @JvmField
    val INSTANCE = ModuleBuilder().apply {
        ModuleDispatcher(6).invoke(this)
        ModuleDispatcher(7).invoke(this)
        // ConfigStore until the root module's own line is in.
        indexPrimaryType(SingleInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, ConfigStore::class, null, FactoryLambda(32), Kind.Singleton)))
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, AppLaunchTracker::class, null, BlockFactory_4(19), Kind.Factory)))
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, FunnelSessionManager::class, null, FactoryLambda(30), Kind.Factory)))
        indexPrimaryType(SingleInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, PreferenceStore::class, null, FactoryLambda(31), Kind.Singleton)))
    }
}

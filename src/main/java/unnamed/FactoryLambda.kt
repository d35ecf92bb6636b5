package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Definitions of the funnel modules (ModuleDispatcher 6 and 7): [tag] picks the class built. */
class FactoryLambda(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each dependency is fetched by class with no qualifier or parameters. An unknown tag throws
     * when resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        // The tracking pixel's client: each call names its full URL, so the base URL is only
        // Retrofit's required placeholder.
        23 -> Retrofit.Builder().baseUrl("https://localhost/").client(OkHttpClient()).build().create(FontService::class.java)
        24 -> AppEventTracker(
            scope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
        )
        // Every one of these must be registered in the resolving scope, including FontRetryRunner
        // from tag 29.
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
        // Wraps the FontService that tag 23 builds.
        29 -> FontRetryRunner(scope.get(FontService::class, null, null) as FontService)
        30 -> FunnelSessionManager(
            scope.get(AppRepositoryHolder::class, null, null) as FunnelTrackingUseCase,
            scope.get(NetworkHolder::class, null, null) as NetworkHolder,
            scope.get(PreferenceStore::class, null, null) as PreferenceStore,
        )
        else -> throw IllegalStateException("FactoryLambda tag $tag")
    }
}

/**
 * The funnel module ModuleDispatcher 7 fills (6 is FunctionHolder's, which the root module
 * includes) and the session-cookie module OperationFunction 5 fills, with FunnelSessionManager,
 * which no other module registers.
 */
object FunnelSessionModule {
    @JvmField
    val INSTANCE = ModuleBuilder().apply {
        // The dispatcher and the operation function fill the builder first. The session manager's
        // definition is added last.
        ModuleDispatcher(7).invoke(this)
        OperationFunction(5).invoke(this)
        // Kind.Factory: every lookup builds a new FunnelSessionManager rather than sharing one.
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(QualifierValues.rootScopeQualifier, FunnelSessionManager::class, null, FactoryLambda(30), Kind.Factory)))
    }
}

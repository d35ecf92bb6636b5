/*
 * Builds the startup-config objects on demand. Each instance holds one tag, and invoke resolves
 * that type's dependencies from the scope by class and passes them to its constructor. A few
 * arguments are made in place rather than resolved: ScopeAppInfoProvider,
 * DomainAvailabilityChecker and the shared normalizer object.
 */
package unnamed

/**
 * Definitions of the startup-config module (DispatchLambda 2 and 3): [tag] picks the class built
 * from the resolving scope.
 */
class BlockFactory(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get passes no qualifier and no parameters, and the cast fails with ClassCastException
     * if the scope returns another type. An unknown tag throws IllegalStateException naming it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        1 -> PushTokenRepository(scope.get(ConfigRepository::class, null, null) as ConfigRepository)
        // ScopeAppInfoProvider is built here from the scope and the legacy_data_source qualifier,
        // not fetched from the scope.
        4 -> ConfigRepositoryImpl(
            scope.get(AssetConfigSource::class, null, null) as AssetConfigSource,
            scope.get(DataSourceSet::class, null, null) as DataSourceSet,
            ScopeAppInfoProvider(scope, Qualifier("legacy_data_source")),
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(ReservedDomainProvider::class, null, null) as ReservedDomainProvider,
            scope.get(ConfigParser::class, null, null) as ConfigParser,
        )
        5 -> InitializeAppConfigUseCase(
            scope.get(ConfigRepository::class, null, null) as ConfigRepository,
            scope.get(DataSourceSet::class, null, null) as DataSourceSet,
            scope.get(PushTokenProvider::class, null, null) as PushTokenProvider,
            scope.get(FetchAndUpdateAppConfigUseCase::class, null, null) as FetchAndUpdateAppConfigUseCase,
            scope.get(TokenDomainUpdater::class, null, null) as TokenDomainUpdater,
        )
        // The DataFetcher is looked up under the "koin-app-config-preferences" qualifier, so it is
        // that preference store and not another DataFetcher.
        6 -> DataSourceSet(
            scope.get(DataFetcher::class, Qualifier("koin-app-config-preferences"), null) as DataFetcher,
            scope.get(ConfigParser::class, null, null) as ConfigParser,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
        )
        // DomainAvailabilityChecker is not resolved: a new one is made around the scope's
        // ReservedDomainProvider each time this definition runs.
        8 -> FetchAndUpdateAppConfigUseCase(
            scope.get(ConfigRepository::class, null, null) as ConfigRepository,
            DomainAvailabilityChecker(scope.get(ReservedDomainProvider::class, null, null) as ReservedDomainProvider),
            scope.get(AllDomainsFailedReporter::class, null, null) as AllDomainsFailedReporter,
        )
        // AppConfigUrlNormalizer is an object, so this returns its one shared instance instead of
        // building a new one.
        11 -> AppConfigUrlNormalizer
        else -> throw IllegalStateException("BlockFactory tag $tag")
    }
}

package unnamed

/**
 * Definitions of the launch-calls module (DispatchLambda 12 and 13): [tag] picks the class built.
 * Tag 1 is the calls that run the launch check for a config without a link.
 */
class BlockFactory_2(private val tag: Int) : Function3<Scope, ParametersHolder, Any?, Any> {
    /**
     * Unqualified lookup by the reified type. Each constructor parameter's type picks the
     * dependency, so argument order follows the constructor.
     */
    private inline fun <reified T : Any> Scope.of(): T = get(T::class, null, null) as T

    override fun invoke(scope: Scope, parameters: ParametersHolder, unused: Any?): Any = when (tag) {
        1 -> ConfigSource(scope.of(), scope.of(), scope.of(), scope.of())
        18 -> CustomerInitializer(scope.of(), scope.of())
        // The only qualified lookup here: the communication preferences store.
        19 -> FirstSetupChecker(scope.get(DataFetcher::class, Qualifier("koin-communication-preferences"), null) as DataFetcher)
        20 -> LaunchInstalledConfigUseCase(scope.of(), scope.of())
        // No dependencies, so nothing needs resolving.
        22 -> RefUrlResolver()
        23 -> AppCheckRepository(
            ScopeAppInfoProvider(scope, Qualifier("legacy_data_source")),
            scope.get(DataSourceSet::class, null, null) as DataSourceSet,
            scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource,
            scope.get(AppEventTracker::class, null, null) as AppEventTracker,
            scope.get(ConfigParser::class, null, null) as ConfigParser,
        )
        else -> throw IllegalStateException("BlockFactory_2 tag $tag")
    }
}

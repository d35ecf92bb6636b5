/*
 * Builds objects for several modules by tag. The three-argument invoke the module bodies call
 * ignores its third argument and forwards to the two-argument one, which throws
 * IllegalStateException for any tag other than 6, 10, 12 and 15.
 */
package unnamed

/**
 * Definitions of several modules (DispatchLambda 2, 24, 25, 28): [tag] picks the class built from
 * the resolving scope. Also typed as the Function3 the module bodies hold it as.
 */
class BlockFactory_5(private val tag: Int) : Function3<Scope, ParametersHolder, Any?, Any> {
    fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        6 -> PushSender(scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider)
        10 -> FlagSender(scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider)
        // The assets source is resolved now, but the lambda reads configFromAssets each time
        // ErrorStore calls it. A null link falls back to params.smenUrl, and if both are null the
        // result is an empty string; for example, link null and smenUrl "a" give
        // ConfigDefaults("a").
        12 -> {
            val assets = scope.get(AssetConfigSource::class, null, null) as AssetConfigSource
            ErrorStore({ ConfigDefaults(assets.configFromAssets.run { link ?: params.smenUrl }.orEmpty()) }, scope.get(ConfigRepository::class, null, null) as ConfigRepository)
        }
        // ReportProcessor is built here and is reachable only through the ProviderHolder that
        // wraps it.
        15 -> ProviderHolder(
            ReportProcessor(
                ScopeAppInfoProvider(scope, Qualifier("legacy_data_source")),
                scope.get(CrashRecorder::class, null, null) as CrashRecorder,
                scope.get(ConfigStore::class, null, null) as ConfigStore,
                scope.get(BannedDomainRepository::class, null, null) as BannedDomainRepository,
                scope.get(ConfigParser::class, null, null) as ConfigParser,
            )
        )
        else -> throw IllegalStateException("BlockFactory_5 tag $tag")
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder, unused: Any?): Any = invoke(scope, parameters)
}

/*
 * Builds root-module objects by tag. The two-argument invoke holds the mapping, and the
 * three-argument one the module calls drops its third argument and delegates to it. Dependencies
 * come from the scope by class, with a qualifier only for the notification DataFetcher.
 */
package unnamed

import com.example.data.provider.parser.GsonParser

/**
 * Definitions of the root module (DispatchLambda 16): [tag] picks the class built from the
 * resolving scope.
 */
class BlockFactory_3(private val tag: Int) : Function3<Scope, ParametersHolder, Any?, Any> {
    /**
     * Tags run from 13 to 34 with gaps, and any unlisted tag throws IllegalStateException naming
     * it. GsonParser, StateHolder and LoggerStateHolder take nothing from the scope.
     */
    fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        13 -> ConfigStore(scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider)
        14 -> GsonParser()
        17 -> ReportDeviceProvider(scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource)
        // The Android context comes from the scope through ScopeKt.androidContext, paired with the
        // DataFetcher registered under "koin-notification-preferences".
        18 -> PreferencesProvider(
            ScopeKt.androidContext(scope),
            scope.get(DataFetcher::class, Qualifier("koin-notification-preferences"), null) as DataFetcher,
        )
        19 -> PdfQueryService(scope.get(FileLoader::class, null, null) as FileLoader)
        20 -> LinkRepositoryProvider(
            scope.get(PregameLinkParser::class, null, null) as PregameLinkParser,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource,
        )
        27 -> AppInitializer(scope.get(Initializers::class, null, null) as Initializers, scope.get(StateHolder::class, null, null) as StateHolder)
        30 -> Initializers(scope.get(RemoteConfigDataSource::class, null, null) as RemoteConfigDataSource)
        31 -> StateHolder()
        32 -> LoggerStateHolder()
        33 -> AppStateSource(
            scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(RemoteConfigDataSource::class, null, null) as RemoteConfigDataSource,
            scope.get(LoggerStateHolder::class, null, null) as LoggerStateHolder,
        )
        // AppComponents keeps the BuildConfigProvider and ConfigParser; CrashHandler reads the
        // build data and the parser through it when writing a crash report.
        34 -> AppComponents(scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider, scope.get(ConfigParser::class, null, null) as ConfigParser)
        else -> throw IllegalStateException("BlockFactory_3 tag $tag")
    }

    /** As the root module's body holds it (a Function3). */
    override fun invoke(scope: Scope, parameters: ParametersHolder, unused: Any?): Any = invoke(scope, parameters)
}

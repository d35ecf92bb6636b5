package unnamed

/** Definitions of the launch-calls module (DispatchLambda 12 and 13): [tag] picks the class built. */
class BlockFactory_2(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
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

/*
 * Builds objects for the root and screen modules by tag. invoke resolves each constructor argument
 * from the scope by class, with no qualifier or parameters, and casts it to the expected type. A
 * few arguments are made in place instead: NotificationManagerHolder, NetworkStatusSource, the
 * shared AppConfigUrlNormalizer object and AppLaunchTracker's coroutine scope.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Definitions of the root and screen modules (DispatchLambda 16 and 18): [tag] picks the class built. */
class BlockFactory_4(private val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Unknown tags, including gaps such as 12, 15 and 20, throw IllegalStateException with the
     * tag.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (tag) {
        0 -> DomainBanChecker(
            scope.get(BannedDomainsLocalDataSource::class, null, null) as BannedDomainsLocalDataSource,
            scope.get(CrashRecorder::class, null, null) as CrashRecorder,
        )
        // NotificationManagerHolder is created fresh from the scope's Android context on each run,
        // so it is not shared with other definitions.
        10 -> NotificationChecker(NotificationManagerHolder(ScopeKt.androidContext(scope)))
        // The normalizer passed is the AppConfigUrlNormalizer object itself, the same instance
        // that BlockFactory tag 11 returns.
        11 -> AppConfigLinkResolver(scope.get(IntentLinkHandler::class, null, null) as IntentLinkHandler, AppConfigUrlNormalizer, scope.get(ConfigSource::class, null, null) as ConfigSource)
        13 -> IntentLinkHandler(
            scope.get(LinkRepositoryProvider::class, null, null) as LinkRepositoryProvider,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(Navigator::class, null, null) as Navigator,
        )
        14 -> TokenDomainUpdater(
            scope.get(ConfigRepository::class, null, null) as ConfigRepository,
            scope.get(BuildConfigProvider::class, null, null) as BuildConfigProvider,
            scope.get(UpdateVersionChecker::class, null, null) as UpdateVersionChecker,
        )
        16 -> CompatibilityChecker(
            scope.get(UpdateCheckRecovery::class, null, null) as UpdateCheckRecovery,
            scope.get(UpdateCache::class, null, null) as UpdateCache,
            scope.get(UpdateClock::class, null, null) as UpdateClock,
            scope.get(AppEventTracker::class, null, null) as AppEventTracker,
            scope.get(UpdateLogger::class, null, null) as UpdateLogger,
            scope.get(UpdateAnalytics::class, null, null) as UpdateAnalytics,
        )
        17 -> PushStatusReporter(
            scope.get(PreferencesProvider::class, null, null) as PreferencesProvider,
            scope.get(DeviceInfoSource::class, null, null) as DeviceInfoSource,
            scope.get(NotificationChecker::class, null, null) as NotificationChecker,
            scope.get(PushSender::class, null, null) as PushSender,
            scope.get(FlagSender::class, null, null) as FlagSender,
            scope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder,
            scope.get(AppEventTracker::class, null, null) as AppEventTracker,
        )
        // Tags 21 to 23 below build the three types PdfFileManager takes here; PdfCleaner in turn
        // needs a PdfStorage.
        18 -> PdfFileManager(
            scope.get(PdfStorage::class, null, null) as PdfStorage,
            scope.get(PdfSource::class, null, null) as PdfSource,
            scope.get(PdfCleaner::class, null, null) as PdfCleaner,
        )
        // AppLaunchTracker gets its own CoroutineScope: the ScopeHolder's context plus a new
        // SupervisorJob. The new job replaces any job in that context, so one failing child does
        // not cancel the others, and cancelling the holder's job does not reach this scope.
        19 -> AppLaunchTracker(
            scope.get(AppEventTracker::class, null, null) as AppEventTracker,
            scope.get(AppRepositoryHolder::class, null, null) as AppRepositoryHolder,
            scope.get(FunnelActionRemover::class, null, null) as FunnelActionRemover,
            scope.get(FunnelParamsFlow::class, null, null) as FunnelParamsFlow,
            scope.get(PermissionProvider::class, null, null) as PermissionProvider,
            scope.get(FunnelSessionManager::class, null, null) as FunnelSessionManager,
            scope.get(CookiesLocalDataSource::class, null, null) as CookiesLocalDataSource,
            scope.get(Context::class, null, null) as Context,
            CoroutineScope((scope.get(ScopeHolder::class, null, null) as ScopeHolder).context + SupervisorJob()),
        )
        21 -> PdfStorage(scope.get(PdfQueryService::class, null, null) as PdfQueryService, scope.get(FileLoader::class, null, null) as FileLoader)
        22 -> PdfSource(scope.get(FileLoader::class, null, null) as FileLoader)
        23 -> PdfCleaner(scope.get(PdfStorage::class, null, null) as PdfStorage)
        // NetworkHolder wraps a NetworkStatusSource made here around the scope's
        // ConnectivityDataSource, whose flow gives the current status first and then each change.
        24 -> NetworkHolder(NetworkStatusSource(scope.get(ConnectivityDataSource::class, null, null) as ConnectivityDataSource))
        // BlockFactory tag 8 resolves this type when it builds FetchAndUpdateAppConfigUseCase.
        25 -> AllDomainsFailedReporter(
            scope.get(ConfigRepository::class, null, null) as ConfigRepository,
            scope.get(CrashRecorder::class, null, null) as CrashRecorder,
            scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider,
            scope.get(ConfigParser::class, null, null) as ConfigParser,
        )
        else -> throw IllegalStateException("BlockFactory_4 tag $tag")
    }
}

/*
 * Reports the case where every domain has failed. It encodes the bundled asset config and the
 * caller's config as JSON, logs both, and records them with a crash exception. It then sends an
 * analytics event.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class AllDomainsFailedReporter(
    private val gateway: ConfigRepository,
    private val crashRecorder: CrashRecorder,
    private val analytics: AnalyticsProvider,
    private val jsonProvider: ConfigParser,
) {
    suspend fun sendAllDomainsFailedReport(config: AppConfig) {
        // Asset and caller configs are encoded the same way so both snapshots share one format.
        val assetConfig = gateway.getAppConfigFromAssets()

        val data = mapOf(
            "asset_config" to jsonProvider.toJson(assetConfig, null),
            "local_config" to jsonProvider.toJson(config, null)
        )

        Logger.log("sendAllDomainsFailedReport data = $data")

        crashRecorder.recordExceptionWithData(
            AppException("All Domains failed", 0),
            data
        )

        // The event carries no parameters, so the config detail reaches only the log and the crash
        // record.
        analytics.logEvent(AnalyticsEventType.ALL_DOMAINS_FAILED, emptyMap())
    }
}

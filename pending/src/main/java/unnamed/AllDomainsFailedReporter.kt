package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class AllDomainsFailedReporter(
    private val gateway: ConfigRepository,
    private val telemetry: ReportProcessor,
    private val mapper: AppConfigMapper
) {
    suspend fun sendAllDomainsFailedReport(config: AppConfig) {
        val localConfig = mapper.map(config)
        val telemetryRef = telemetry
        // Asset and caller configs pass through the same mapper so both snapshots share one
        // format.
        val assetConfig = mapper.map(gateway.getAppConfigFromAssets())

        val data = mapOf(
            "asset_config" to telemetryRef.jsonProvider.toJson(AppConfigPayload(assetConfig), null),
            "local_config" to telemetryRef.jsonProvider.toJson(AppConfigPayload(localConfig), null)
        )

        Logger.log("sendAllDomainsFailedReport data = $data")

        // Recorded with both JSON snapshots, then counted as a parameterless analytics event.
        telemetryRef.crashRecorder.recordExceptionWithData(
            AppException("All Domains failed", 0),
            data
        )

        telemetryRef.configStore.analytics.logEvent(AnalyticsEvent.ALL_DOMAINS_FAILED, emptyMap())
    }
}

/*
 * Turns a raw report string into an enriched report and sends it. The report is parsed as
 * AppErrorDTO and rebuilt with two configs and the recently banned domains. If parsing fails, the
 * error is logged and recorded, and the raw text is sent instead. An empty report is only recorded
 * as an exception.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.data.models.AppErrorDTO
import com.example.data.models.AppErrorWithConfigs
import com.example.domain.models.AppConfig

class ReportProcessor(
    val settings: AppInfoProvider,
    val crashRecorder: CrashRecorder,
    val configStore: ConfigStore,
    val remoteSource: BannedDomainRepository,
    val jsonProvider: ConfigParser
) {
    /**
     * Built on the first non-empty report, then reused for every later send.
     */
    val sender = lazy { ReportSender(settings, configStore) }

    suspend fun processReport(report: String, config: AppConfig, extraConfig: AppConfig) {
        if (report.isNotEmpty()) {
            // Fetched before parsing, so it runs even when parsing later fails.
            val lastDomains = remoteSource.getLastBannedDomains(5)

            // Enrich the report with both configs and the last banned domains; on failure the raw report is sent
            val reportDataStr: String? = try {
                (jsonProvider as JsonConverter).fromJson(AppErrorDTO::class.java, report)
                    .let {
                        // A null parse result is passed on to toJson as null.
                        return@let if (it == null) null
                        else AppErrorWithConfigs(
                            it.date,
                            it.appToken,
                            it.version,
                            it.stackTrace,
                            extraConfig,
                            config,
                            lastDomains as List<BannedDomain?>,
                        )
                    }
                    .let { (jsonProvider as JsonConverter).toJson(it) }
            } catch (e: Exception) {
                Logger.log("Error parsing report data: ${e.message}")
                val msg = "Error while parsing report data: ${e.message}"
                // Code 14 marks parse failures, apart from code 5 for empty reports.
                crashRecorder.recordException(AppException(msg, 14))
                null
            }

            // Delivery uses the primary config's token and domains, never extraConfig's.
            sender.value.send(
                reportDataStr ?: report,
                config.appToken,
                config.domains
            )

        } else {
            crashRecorder.recordException(
                AppException("Error Activity Report is empty", 5)
            )
        }
    }
}

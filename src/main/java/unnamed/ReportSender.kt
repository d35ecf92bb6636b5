package unnamed

/** Sends a crash report to the backend, trying the config's domains in turn (LegacyDataSource). */
interface ReportSender {
    suspend fun send(report: String, appToken: String, domains: List<String>)

    /**
     * Looks ReportSender up by class, so one must be registered with the provider.
     */
    companion object {
        /** The sender the DI container hands out. */
        operator fun invoke(provider: AppInfoProvider, configStore: ConfigStore): ReportSender =
            provider.get(ReportSender::class)
    }
}

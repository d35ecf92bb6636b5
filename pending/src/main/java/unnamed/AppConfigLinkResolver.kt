package unnamed

import com.example.domain.models.AppConfig

internal class AppConfigLinkResolver(
    val linkResolver: LinkResolver,
    val httpClient: ApiClient,
    val errorReporter: IntentLinkHandler, val scopeProvider: AppConfigUrlNormalizer,
) {
    suspend fun resolveLink(config: AppConfig): FlowBuilder {
        // A non-empty link selects linkSource. A null or empty link falls back to defaultSource.
        val flow = when {
            !config.link.isNullOrEmpty() -> linkResolver.linkSource.load(config)
            else -> linkResolver.defaultSource.load(config)
        }
        return FlowBuilder(TransformedFlow(flow, this, 7), ConfigFlowHandler(this, null, 23), 3)
    }
}

package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

class AppConfigLinkResolver(
    val errorReporter: IntentLinkHandler, val scopeProvider: AppConfigUrlNormalizer,
) {
    fun resolveLink(config: AppConfig, link: String?, pushLink: String?, scope: CoroutineScope): Flow<AppConfig> {
        // A deep link or push link sets config.link; with neither, the config's own url is opened.
        return errorReporter.resolveLink(config, link, pushLink)
            .onEmpty { emit(config) }
            .map { scopeProvider.upgradeToHttps(it) }
    }
}

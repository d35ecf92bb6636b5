package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

class AppConfigLinkResolver(
    val errorReporter: IntentLinkHandler, val scopeProvider: AppConfigUrlNormalizer,
    val defaultSource: ConfigSource,
) {
    fun resolveLink(config: AppConfig, link: String?, pushLink: String?, scope: CoroutineScope): Flow<AppConfig> {
        // A deep link or push link sets config.link; with neither, a config without a link of its
        // own gets its url from the launch calls (defaultSource).
        return errorReporter.resolveLink(config, link, pushLink)
            .onEmpty { emitAll(if (config.link.isNullOrEmpty()) defaultSource.load(config) else flowOf(config)) }
            .map { scopeProvider.upgradeToHttps(it) }
    }

    companion object {
        /**
         * The compiled entry ResumeContinuation re-enters once the call it awaited has answered:
         * that answer is the result (a failure is thrown).
         */
        @JvmStatic
        fun resolveLink(owner: AppConfigLinkResolver, link: String?, frame: ResumeContinuation): Any? =
            frame.result.also { ResultChecks.throwOnFailure(it) }
    }
}

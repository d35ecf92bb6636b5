package unnamed

import com.example.domain.models.AppConfig

/** The error screen's data: the fallback of its retry URL and the bundled config sent with a report. */
abstract class ErrorRepository(@JvmField val source: ConfigProvider) {
    abstract suspend fun getAssetConfig(): AppConfig
}

class ErrorStore(source: ConfigProvider, private val configRepository: ConfigRepository) : ErrorRepository(source) {
    /**
     * Reads the config bundled in the app's assets on every call; nothing is cached here.
     */
    override suspend fun getAssetConfig() = configRepository.getAppConfigFromAssets()
}

/** Gives the app's fixed defaults. */
fun interface ConfigProvider {
    fun getConfig(): ConfigDefaults
}

/** The URL the retry opens when the config names none (the bundled config's link, else its smen URL). */
class ConfigDefaults(@JvmField val defaultUrl: String)

/** A URL worked out for the WebView (the retry URL). */
class UrlResult(val url: String)

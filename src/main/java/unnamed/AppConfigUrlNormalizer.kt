package unnamed

import com.example.domain.models.AppConfig

object AppConfigUrlNormalizer {
    fun upgradeToHttps(config: AppConfig): AppConfig {
        if (!config.url.startsWith("http://")) return config
        val secureUrl = "https://" + config.url.removePrefix("http://")
        return config.copy(url = secureUrl)
    }
}

/*
 * Fetches a check response for an AppConfig and, when its url passes DeepLinkCheck.isValid,
 * returns a copy whose url and params.smenUrl both take that url; otherwise both keep their
 * previous values.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class LaunchConfigChecker(
    private val checker: AppCheckRepository,
) {
    suspend fun checkLaunch(cfg: AppConfig): AppConfig {
        Logger.log("launch check with appConfig = $cfg")

        val response =
            checker.fetchCheckResponse(cfg).also {
                Logger.log("check() = ${it.url}")
            }

        val checkedUrl =
            response.url
                .takeIf(DeepLinkCheck::isValid)
        val url = checkedUrl ?: cfg.url
        val params =
            cfg.params.copy(
                smenUrl = checkedUrl ?: cfg.params.smenUrl,
            )

        return cfg.copy(url = url, params = params)
    }
}

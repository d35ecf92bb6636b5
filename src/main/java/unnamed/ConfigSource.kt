package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The launch calls of a config without a link: initCustomer, then getInstalled (each skipped as
 * InitCustomerFlow says once the first setup has succeeded), then the check, whose URL the WebView
 * opens.
 */
class ConfigSource(
    val initCustomer: CustomerInitializer,
    val getInstalled: LaunchInstalledConfigUseCase,
    private val checker: LaunchConfigChecker,
    private val firstSetup: FirstSetupChecker,
) {
    fun load(config: AppConfig): Flow<AppConfig> = flow {
        // Read once per collection, before any call, so both steps see the same first-setup flag.
        val settings = InitState().apply { initialized = firstSetup.isFirstSetupSuccessful() }
        val check = FlowCollector<AppConfig> { emit(checker.checkLaunch(it)) }
        // Wrapped inside out: step 0 (initCustomer) runs first and passes its config to step 1
        // (getInstalled), which passes it to the check. The shared settings carry the flag to both
        // steps.
        InitCustomerFlow(InitCustomerFlow(check, this@ConfigSource, settings, 1), this@ConfigSource, settings, 0).emit(config)
    }
}

/** The initCustomer call: the customer token the backend gives becomes the config's user token, and is kept. */
class CustomerInitializer(private val repository: AppCheckRepository, private val configRepository: ConfigRepository) {
    suspend fun execute(config: AppConfig): AppConfig {
        val token = repository.registerDevice(config)
        // With no token (null or empty), the config is returned unchanged and nothing is saved.
        if (token.isNullOrEmpty()) return config
        return config.copy(userToken = token).also { configRepository.saveAppConfig(it) }
    }
}

/** getInstalled's answer: the installed store's URL with the config's ref appended. */
class RefUrlResolver {
    fun appendRef(installedUrl: String?, config: AppConfig): String =
        AppCheckRepository.buildUrlWithQuery(linkedMapOf("ref" to config.ref.orEmpty()), installedUrl.orEmpty())
}

/** An installed-store answer is a web address. */
fun String?.isInstalledStoreValid(): Boolean = this != null && PregameLinkParser.isValid(this)

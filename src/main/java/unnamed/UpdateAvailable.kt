package unnamed

import com.example.domain.models.AppConfig

/** An update to prompt for; link and config are what the download needs. */
data class UpdateAvailable(
    val notification: String?,
    val title: String,
    val required: Boolean,
    val config: AppConfig,
    val link: String,
) {
    /** The prompt's body: the version notes. */
    val message: String? get() = notification
}

package unnamed

import com.example.domain.models.AppConfig

/** No update to prompt for: startup goes on to the launch URL. */
data class NoUpdateNeeded(val config: AppConfig)

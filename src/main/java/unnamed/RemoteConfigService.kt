package unnamed

import com.example.data.models.config.RemoteAppConfig

/** The backend's get-config call, tried over the given domains. */
interface RemoteConfigService {
    /**
     * The domain list is passed whole; the caller does not pick a domain.
     */
    suspend fun getConfig(appToken: String, domains: List<String>, hash: String): RemoteAppConfig
}

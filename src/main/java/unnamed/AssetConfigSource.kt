package unnamed

import com.example.data.models.config.AssetAppConfig

/** The config bundled with the app (assets/config.json). */
interface AssetConfigSource {
    /**
     * The bundled values; the mapper adds the build's token, app id, version and debug flag.
     */
    val configFromAssets: AssetAppConfig
}

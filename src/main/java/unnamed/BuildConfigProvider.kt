package unnamed

import com.example.data.models.config.BuildConfigDataDTO

/** The values compiled into the build. */
interface BuildConfigProvider {
    /**
     * Fixed for the build; DataSourceSet compares its versionCode with the stored one.
     */
    val buildConfigData: BuildConfigDataDTO
}

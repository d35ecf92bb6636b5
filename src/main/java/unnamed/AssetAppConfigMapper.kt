@file:JvmName("AssetAppConfigMapper")

package unnamed

import com.example.data.models.config.AssetAppConfig
import com.example.data.models.config.BuildConfigDataDTO
import com.example.domain.models.AppConfig
import com.example.domain.models.Params

/** The bundled config as the app's config; token, app id, version and debug flag come from the build. */
fun AssetAppConfig.toAppConfig(buildConfigData: BuildConfigDataDTO, parser: ConfigParser): AppConfig =
    AppConfig(
        hash = hash,
        image = image,
        domains = domains,
        updaterDomains = updaterDomains,
        downloadCode = downloadCode,
        params = Params(
            smenUrl = params.smenUrl,
            ysUrl = params.ysUrl,
            ysDomains = parser.parseList(params.ysDomains),
        ),
        ref = ref,
        uuid = uuid,
        affData = affData,
        salt = salt,
        appInstallUuid = appInstallUuid,
        postfix = postfix,
        link = link,
        exceptionHandlerUrl = buildExceptionHandlerUrl(link, params.smenUrl, params.ysUrl, buildConfigData.exceptionHandlerUrlKey),
        appToken = buildConfigData.appToken,
        applicationId = buildConfigData.realAppId,
        applicationVersion = buildConfigData.versionName,
        isDebugEnabled = buildConfigData.isDebugEnabled(),
    )

/*
 * Turns a funnel action into an analytics request: buildEventRequest derives the host from the
 * configured analytic subdomain and the domain in ids, then asks buildEventParams for the
 * parameters. buildEventParams sets action, tag, project and a UTC timestamp. It then lets
 * mergeTrackingParams add ref_code, plus either user_id or a uuid info, and join two info JSON
 * strings through jsonConverter, the same converter encodeFunnelInfo uses. The only null result
 * comes from a missing domain.
 */
package unnamed

import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelInfo
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig

/**
 * Builds the tracking parameters and the target host for a [FunnelActionDTO].
 */
class FunnelTracker(
    private val settingsProvider: BuildConfigProvider,
    private val jsonConverter: ConfigParser
) {
/**
 * Returns null when ids has no domain; otherwise it returns the host paired with the parameter
 * map.
 */
suspend fun buildEventRequest(
    event: FunnelActionDTO,
    ids: FunnelWebParamsDTO,
    config: AppConfig,
    appPushEnabled: Boolean,
    project: String
): Pair<String, Map<String, String>?>? {
    val domain = ids.domain
    if (domain == null) {
        return null
    }

    val httpPrefix = "https"
    
    val settings = settingsProvider.buildConfigData
    val uuid = settings.analyticSubDomain
    val actualUuid = uuid

    val autoSuffix = "stagings.tools"
    
    val domainSuffix = if (domain.contains(autoSuffix)) {
        ".$autoSuffix"
    } else {
        ".$domain"
    }
    
    val actualSuffix = domainSuffix

    val host = "$httpPrefix://$actualUuid$actualSuffix"
    
    // The raw domain is passed on as cookieHost and ends up in the "host" parameter.
    val params = buildEventParams(event, ids, config, project, domain, appPushEnabled)

    return Pair(host, params)
}

suspend fun buildEventParams(
    event: FunnelActionDTO,
    ids: FunnelWebParamsDTO,
    config: AppConfig,
    project: String,
    cookieHost: String,
    appPushEnabled: Boolean
): Map<String, String>? {
    val params = mutableMapOf<String, String>()
    params["action"] = "tracking"

    when (event.actionType) {
        FunnelActionType.INSTALL_APP_AMPLITUDE -> params["tag"] = "app_install"
        FunnelActionType.APP_OPEN -> params["tag"] = "app_open"
        FunnelActionType.INSTALL_APP_FIREBASE -> params["tag"] = "app_first_open"
        FunnelActionType.APP_CLOSE -> params["tag"] = "app_close"
        // Both push-status actions share one tag and differ only in the info JSON: the new flow
        // adds group "test".
        FunnelActionType.PUSH_STATUS -> {
            params["tag"] = "app_push_enabled"
            params["info"] = encodeFunnelInfo(appPushEnabled, null)
        }
        FunnelActionType.PUSH_STATUS_NEW_FLOW -> {
            params["tag"] = "app_push_enabled"
            params["info"] = encodeFunnelInfo(appPushEnabled, true)
        }
        FunnelActionType.APP_UPDATE_SUCCESS -> params["tag"] = "app_update_success"
        FunnelActionType.APP_UPDATE_FAIL -> params["tag"] = "app_update_fail"
    }

    params["project"] = project

    // Formats event.time, in milliseconds, as UTC seconds with no zone suffix, so 0 gives
    // "1970-01-01T00:00:00"; if formatting throws, action_at is simply omitted.
    val isoString: String? = try {
        val tz = java.util.TimeZone.getTimeZone("UTC")
        val isoFormat = java.text.SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            java.util.Locale.US
        )
        isoFormat.timeZone = tz
        isoFormat.format(java.util.Date(event.time))
    } catch (e: Exception) {
        null
    }
    if (isoString != null) params["action_at"] = isoString

    // Mutates params in place and returns that same map, so trackingParams and params are one
    // object.
    val trackingParams = mergeTrackingParams(params, config, ids)
    trackingParams["host"] = cookieHost

    val builtParams = mutableMapOf<String, String>()
    val affData = config.affData
    // Each entry of affData is rendered by its toString and joined with "&".
    if (affData != null) {
        builtParams["aff_data"] =
            affData.entries.joinToString("&")
    }
    trackingParams.putAll(builtParams)
    return trackingParams
}

/**
 * appPushEnabled becomes 1 or 0, and group is "test" only when testGroup is true, otherwise null.
 */
fun encodeFunnelInfo(appPushEnabled: Boolean, testGroup: Boolean?): String {
    val info = FunnelInfo(
        appPushEnabled = if (appPushEnabled) 1 else 0,
        group = if (testGroup == true) "test" else null
    )
    return jsonConverter.toJson(info)
}

suspend fun mergeTrackingParams(
    existingParams: MutableMap<String, String>,
    config: AppConfig,
    ids: FunnelWebParamsDTO
): MutableMap<String, String> {
    val resultParams = mutableMapOf<String, String>()
    ids.refCode?.let { resultParams["ref_code"] = it }

    when {
        // user_id takes precedence; uuid info is added only when userId is null, and neither is
        // added when both are null.
        ids.userId != null -> {
            resultParams["user_id"] = ids.userId
        }
        config.uuid != null -> {
            resultParams["info"] = """{"uuid":"${config.uuid}"}"""
        }
    }

    // Merging happens only when both maps carry info: push-status info with appPushEnabled 1 plus
    // uuid info yields one JSON holding both fields.
    val existingInfo = existingParams["info"]
    val resultInfo = resultParams["info"]

    // Fields set in the new info win; missing ones fall back to the existing info.
    val mergedInfo: String? = if (existingInfo != null && resultInfo != null) {
        // Info that parses to null falls back to an empty FunnelInfo, so the other side's fields
        // still survive.
        val existingFunnelInfo = jsonConverter.fromJson(FunnelInfo::class.java, existingInfo) ?: FunnelInfo()
        val resultFunnelInfo = jsonConverter.fromJson(FunnelInfo::class.java, resultInfo) ?: FunnelInfo()
        jsonConverter.toJson(
            FunnelInfo(
                appPushEnabled = resultFunnelInfo.appPushEnabled ?: existingFunnelInfo.appPushEnabled,
                uuid = resultFunnelInfo.uuid ?: existingFunnelInfo.uuid,
                group = resultFunnelInfo.group ?: existingFunnelInfo.group
            )
        )
    } else null

    // putAll overwrites matching keys, including info, which the merged value then replaces when
    // one was built.
    existingParams.putAll(resultParams)
    mergedInfo?.let { existingParams["info"] = it }
    return existingParams
}
}

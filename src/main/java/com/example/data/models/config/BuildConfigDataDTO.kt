/*
 * Carries build settings (ids, version, flavor, analytics, host) as one immutable value with a
 * derived debug check.
 */
package com.example.data.models.config

data class BuildConfigDataDTO(
    val appId: String,
    val realAppId: String,
    val appToken: String,
    val exceptionHandlerUrlKey: String,
    val versionName: String,
    val versionCode: Int,
    val isDebug: Boolean,
    val flavorName: String,
    val analyticId: String,
    val analyticSubDomain: String,
    val updateInBrowser: Boolean,
    val testProject: Boolean,
    val giProject: Boolean,
    val preGameHost: String,
    val appLinkTargetProcessEnabled: Boolean = false,
) {

    /**
     * Returns true if either flag is set; for example, isDebug false with testProject true still
     * yields true.
     */
    fun isDebugEnabled(): Boolean {
        return isDebug || testProject
    }
}

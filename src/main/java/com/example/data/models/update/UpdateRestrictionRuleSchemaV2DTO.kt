/*
 * Combines an optional version-name restriction with an optional Android API version restriction,
 * either possibly null.
 */
package com.example.data.models.update

data class UpdateRestrictionRuleSchemaV2DTO(
    val versionName: VersionNameUpdateRestrictionSchemaV2DTO?,
    val androidApiVersion: AndroidApiVersionUpdateRestrictionSchemaV2DTO?
)

/*
 * Holds string constraints: an optional list of exact version names and an optional lessThan
 * value, both nullable.
 */
package com.example.data.models.update

data class VersionNameUpdateRestrictionSchemaV2DTO(
    val exact: List<String>?,
    val lessThan: String?
)

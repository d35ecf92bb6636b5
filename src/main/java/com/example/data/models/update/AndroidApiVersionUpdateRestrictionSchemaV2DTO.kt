/*
 * Holds integer constraints: an optional list of exact values and an optional lessThan bound, both
 * nullable.
 */
package com.example.data.models.update

data class AndroidApiVersionUpdateRestrictionSchemaV2DTO(
    val exact: List<Int>?,
    val lessThan: Int?
)

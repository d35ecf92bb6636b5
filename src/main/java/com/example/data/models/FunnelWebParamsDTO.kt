/*
 * Three nullable strings with no defaults, so callers must pass each, even null.
 */
package com.example.data.models

data class FunnelWebParamsDTO(
    val domain: String?,
    val userId: String?,
    val refCode: String?
)

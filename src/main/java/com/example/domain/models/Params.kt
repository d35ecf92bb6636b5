/*
 * Groups smenUrl, ysUrl and ysDomains; all are nullable, so readers must handle absent values.
 */
package com.example.domain.models

data class Params(
    val smenUrl: String?,
    val ysUrl: String?,
    val ysDomains: List<String>?
)

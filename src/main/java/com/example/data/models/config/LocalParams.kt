package com.example.data.models.config

import com.google.gson.annotations.SerializedName as az2

/**
 * All three fields are nullable; smenUrl gives az2 two keys.
 */
data class LocalParams(
    @az2(value = "smen_url", alternate = ["smenUrl"]) val smenUrl: String?,
    @az2(value = "ys_url") val ysUrl: String?,
    @az2(value = "ys_domains") val ysDomains: List<String>?,
)

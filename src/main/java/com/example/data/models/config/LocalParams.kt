package com.example.data.models.config

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable; smenUrl gives SerializedName two keys.
 */
data class LocalParams(
    @SerializedName(value = "smen_url", alternate = ["smenUrl"]) val smenUrl: String?,
    @SerializedName(value = "ys_url") val ysUrl: String?,
    @SerializedName(value = "ys_domains") val ysDomains: List<String>?,
)

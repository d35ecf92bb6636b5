package com.example.data.models.config

import com.google.gson.annotations.SerializedName as JsonName

/**
 * smen_url is read from either "smen_url" or "smenUrl"; every field may be absent.
 */
data class RemoteParams(
    @field:JsonName(value = "smen_url", alternate = ["smenUrl"]) val smenUrl: String?,
    @field:JsonName("ys_url") val ysUrl: String?,
    @field:JsonName("ys_domains") val ysDomains: String?,
)

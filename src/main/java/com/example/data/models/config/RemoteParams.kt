/*
 * Optional parameters Gson fills from snake_case JSON keys; absent keys stay null.
 */
package com.example.data.models.config

import com.google.gson.annotations.SerializedName

data class RemoteParams(
    @field:SerializedName(value = "smen_url", alternate = ["smenUrl"]) val smenUrl: String?,
    @field:SerializedName("ys_url") val ysUrl: String?,
    @field:SerializedName("ys_domains") val ysDomains: String?,
)

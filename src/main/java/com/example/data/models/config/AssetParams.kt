/*
 * smenUrl parses from either smen_url or smenUrl, and ysDomains is a single string, not a list.
 */
package com.example.data.models.config

import com.google.gson.annotations.SerializedName

data class AssetParams(
    @SerializedName(value = "smen_url", alternate = ["smenUrl"]) val smenUrl: String?,
    @SerializedName("ys_url") val ysUrl: String?,
    @SerializedName("ys_domains") val ysDomains: String?
)

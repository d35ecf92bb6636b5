/*
 * Carries one reported error as a date, app token, version and stack trace, each written by Gson
 * as a string.
 */
package com.example.data.models

import com.google.gson.annotations.SerializedName

data class AppErrorDTO(
    @SerializedName("date") val date: String,
    @SerializedName("appToken") val appToken: String,
    @SerializedName("version") val version: String,
    @SerializedName("stackTrace") val stackTrace: String
)

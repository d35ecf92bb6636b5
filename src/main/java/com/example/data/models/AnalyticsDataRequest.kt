/*
 * Holds device, locale, SIM, uptime and referral details in one request body, which Gson writes
 * under single-letter JSON keys instead of the Kotlin property names.
 */
package com.example.data.models

import com.google.gson.annotations.SerializedName

/**
 * The keys skip several letters and are not all in property order, so the value in each annotation
 * is what the receiver matches; the property name is not.
 */
data class AnalyticsDataRequest(
    @SerializedName("a") val isEmulator: Boolean,
    @SerializedName("b") val deviceId: String,
    @SerializedName("c") val locale: String,
    @SerializedName("d") val diagonalInches: Double,
    @SerializedName("e") val androidApiVersion: Int,
    @SerializedName("f") val simRegion: String,
    @SerializedName("g") val brand: String,
    @SerializedName("h") val deviceUpTimeSeconds: Long,
    @SerializedName("i") val accelerometer: Boolean? = false,
    @SerializedName("j") val email: String? = null,
    @SerializedName("k") val fireBaseId: String,
    @SerializedName("m") val modelName: String,
    @SerializedName("n") val operatorName: String,
    @SerializedName("o") val refCode: String,
    @SerializedName("p") val deepLink: String,
    @SerializedName("r") val uuid: String?,
    @SerializedName("w") val downloadCode: String?,
    @SerializedName("t") val telephone: String? = null,
)

package com.example.data.models

import com.google.gson.annotations.SerializedName as az2

/**
 * Keys are single letters, not in declaration order. Keep each key when renaming or reordering
 * properties.
 */
data class AnalyticsDataRequest(
    @az2("a") val isEmulator: Boolean,
    @az2("b") val deviceId: String,
    @az2("c") val locale: String,
    @az2("d") val diagonalInches: Double,
    @az2("e") val androidApiVersion: Int,
    @az2("f") val simRegion: String,
    @az2("g") val brand: String,
    @az2("h") val deviceUpTimeSeconds: Long,
    @az2("i") val accelerometer: Boolean? = false,
    @az2("j") val email: String? = null,
    @az2("k") val fireBaseId: String,
    @az2("m") val modelName: String,
    @az2("n") val operatorName: String,
    @az2("o") val refCode: String,
    @az2("p") val deepLink: String,
    @az2("r") val uuid: String?,
    @az2("w") val downloadCode: String?,
    @az2("t") val telephone: String? = null,
)

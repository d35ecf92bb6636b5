package com.example.data.group1_api.models

/** The first group backend's init-customer body: the device facts with the session and paths. */
data class FirstGroupAnalyticsDataRequest(
    val deviceId: String,
    val androidApiVersion: Int,
    val deviceUpTimeSeconds: Long,
    val locale: String,
    val diagonalInches: Double,
    val sessionId: String,
    val customerPath: String,
    val extra: String,
)

package com.example.data.models

import com.google.gson.annotations.SerializedName as az2

/**
 * All four fields are required strings, and date is kept as text.
 */
data class AppErrorDTO(
    @az2("date") val date: String,
    @az2("appToken") val appToken: String,
    @az2("version") val version: String,
    @az2("stackTrace") val stackTrace: String
)

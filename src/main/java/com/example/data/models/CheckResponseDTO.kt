package com.example.data.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps snake_case keys; all three extra fields may be null.
 */
data class CheckResponseDTO(
    override val status: Boolean,
    override val message: String,
    @SerializedName("smen_url") val smenUrl: String?,
    @SerializedName("ys_url") val ysUrl: String?,
    @SerializedName("ys_domains") val ysDomains: String?
) : BaseCommunicationResponse

package com.example.data.models

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JsonKey maps snake_case keys; all three extra fields may be null.
 */
data class CheckResponseDTO(
    override val status: Boolean,
    override val message: String,
    @JsonKey("smen_url") val smenUrl: String?,
    @JsonKey("ys_url") val ysUrl: String?,
    @JsonKey("ys_domains") val ysDomains: String?
) : BaseCommunicationResponse

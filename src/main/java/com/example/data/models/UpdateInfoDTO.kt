package com.example.data.models

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JsonKey maps snake_case keys; only versionNotes may be null.
 */
data class UpdateInfoDTO(
    override val status: Boolean,
    override val message: String,
    @JsonKey("update_level") val updateLevel: Int,
    @JsonKey("current_version") val currentVersion: String,
    @JsonKey("version_notes") val versionNotes: String?,
    val url: String
) : BaseCommunicationResponse

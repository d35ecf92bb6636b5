package com.example.data.models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps snake_case keys; only versionNotes may be null.
 */
data class UpdateInfoDTO(
    override val status: Boolean,
    override val message: String,
    @SerializedName("update_level") val updateLevel: Int,
    @SerializedName("current_version") val currentVersion: String,
    @SerializedName("version_notes") val versionNotes: String?,
    val url: String
) : BaseCommunicationResponse

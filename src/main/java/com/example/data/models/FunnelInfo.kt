/*
 * All fields default to null; SerializedName maps the snake_case app_push_enabled key.
 */
package com.example.data.models

import com.google.gson.annotations.SerializedName

data class FunnelInfo(
    @SerializedName("app_push_enabled") val appPushEnabled: Int? = null,
    val uuid: String? = null,
    val group: String? = null
)

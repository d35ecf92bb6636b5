package com.example.data.models.config

import com.google.gson.annotations.SerializedName

// app config from remote
data class RemoteAppConfig(
    val image: String,
    @field:SerializedName("download_code") val downloadCode: String,
    val domains: List<String>?,
    @field:SerializedName("updater_domains") val updaterDomains: List<String>?,
    val params: RemoteParams?,
    val ref: String?,
    val uuid: String?,
    @field:SerializedName("affdata") val affData: Map<String, String>?,
    val salt: String?,
    val appInstallUuid: String?,
    val postfix: String?,
    val link: String?,
)

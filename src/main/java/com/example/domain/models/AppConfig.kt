package com.example.domain.models

/**
 * Only url, exceptionHandlerUrl, userToken and pushToken have defaults; every other field, nullable or not, must be
 * passed at construction.
 */
data class AppConfig(
    val hash: String?,
    val image: String?,
    val domains: List<String>,
    val updaterDomains: List<String>?,
    val downloadCode: String?,
    val params: Params,
    val ref: String?,
    val uuid: String?,
    val affData: Map<String, String>?,
    val salt: String?,
    val appInstallUuid: String?,
    val postfix: String?,
    val link: String?,
    val exceptionHandlerUrl: String = "",
    val url: String = "",
    val userToken: String = "",
    val pushToken: PushToken = PushToken.Unavailable,
    val appToken: String,
    val applicationId: String,
    val applicationVersion: String,
    val isDebugEnabled: Boolean
)

/*
 * Config reply that supplies BaseCommunicationResponse's status and message, plus the remote
 * config payload.
 */
package com.example.data.models.config

import com.example.data.models.BaseCommunicationResponse

data class AppConfigResponse(
    override val status: Boolean,
    override val message: String,
    val data: RemoteAppConfig
) : BaseCommunicationResponse

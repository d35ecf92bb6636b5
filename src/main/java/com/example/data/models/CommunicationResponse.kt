/*
 * Pairs the shared status and message with a non-null string data payload.
 */
package com.example.data.models

data class CommunicationResponse(
    override val status: Boolean,
    override val message: String,
    val data: String
) : BaseCommunicationResponse

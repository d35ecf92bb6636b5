package com.example.data.models

import unnamed.FunnelActionType

/**
 * time defaults to the epoch millisecond at construction, not at sending.
 */
data class FunnelActionDTO(
    val id: Long,
    val actionType: FunnelActionType,
    val time: Long = System.currentTimeMillis()
)

package com.example.data.models

import unnamed.FunnelActionType

/**
 * id 0 lets Room assign the key; time defaults to the epoch millisecond at construction, not at
 * sending.
 */
data class FunnelActionDTO(
    val id: Long = 0L,
    val actionType: FunnelActionType,
    val time: Long = System.currentTimeMillis()
)

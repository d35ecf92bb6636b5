/*
 * Chooses one push token source: Google when Play services are available, otherwise Huawei,
 * otherwise Unavailable. Huawei is never queried when Google reports itself available, even if the
 * Google token comes back blank or the call fails. A blank token or an exception also yields
 * Unavailable instead of propagating.
 */
package com.example.general.data.push

import com.example.common.logger.Logger
import com.example.domain.models.PushToken
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.PushTokenProvider

class PushTokenProviderImpl(
    private val googlePushServiceProvider: PushServiceProvider,
    private val huaweiPushServiceProvider: PushServiceProvider
) : PushTokenProvider {
    override suspend fun loadPushToken(): PushToken {
        return when {
            googlePushServiceProvider.isAvailable() -> {
                try {
                    googlePushServiceProvider.getToken().takeIf { it.isNotBlank() }?.let { token ->
                        PushToken.Firebase(token)
                    } ?: PushToken.Unavailable
                } catch (e: Exception) {
                    // ensureActive rethrows if this coroutine was cancelled, so a
                    // CancellationException caught here is not turned into Unavailable.
                    currentCoroutineContext().ensureActive()
                    Logger.errorLog("Failed to get Firebase token: ${e.message}")
                    PushToken.Unavailable
                }
            }
            huaweiPushServiceProvider.isAvailable() -> {
                try {
                    huaweiPushServiceProvider.getToken().takeIf { it.isNotBlank() }?.let { token ->
                        PushToken.Huawei(token)
                    } ?: PushToken.Unavailable
                } catch (e: Exception) {
                    // The same cancellation check as for Firebase runs before falling back to
                    // Unavailable.
                    currentCoroutineContext().ensureActive()
                    Logger.errorLog("Failed to get Huawei token: ${e.message}")
                    PushToken.Unavailable
                }
            }
            else -> PushToken.Unavailable
        }
    }
}

/*
 * Loads a PushToken for callers, suspending until the value is ready.
 */
package unnamed

import com.example.domain.models.PushToken

interface PushTokenProvider {
    suspend fun loadPushToken(): PushToken
}

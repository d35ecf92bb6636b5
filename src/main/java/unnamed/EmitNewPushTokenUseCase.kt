package unnamed

import com.example.domain.models.PushToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Hands a token the push service renewed on to [pushTokenFlow], which holds the latest one. */
class EmitNewPushTokenUseCase {
    /**
     * Starts as Unavailable, so a collector sees that before any token arrives. A StateFlow drops
     * an emit equal to the current token.
     */
    private val tokens = MutableStateFlow<PushToken>(PushToken.Unavailable)
    val pushTokenFlow: StateFlow<PushToken> = tokens

    suspend fun emit(pushToken: PushToken) {
        tokens.emit(pushToken)
    }
}

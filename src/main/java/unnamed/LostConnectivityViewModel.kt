/*
 * Handles two intents. ObserveConnectivityIntent launches a job on the IO dispatcher that collects
 * network status. RetryIntent launches a job that shows RetryingState for three seconds and then
 * returns to idle. Any other intent throws, and the initial state is IdleState.
 */
package unnamed

import com.example.common.logger.Logger

public class LostConnectivityViewModel(
    val store: NetworkHolder,
    ki: ViewModelContext
) : BaseViewModel<ViewState, ViewIntent, ConnectivityEffect>(ki) {

    override suspend fun handleEvent(cp: ViewIntent) {
        // The cast assumes every intent reaching this method is a LostConnectivityIntent.
        val intent = cp as LostConnectivityIntent
        if (intent == ObserveConnectivityIntent) {
            // Variant 1 of ConnectivityEffectJob collects the store's network status flow.
            CoroutineBuilders.launch(
                ViewModelScopes.viewModelScope(this),
                (dispatchers as DispatcherProvider).ioDispatcher,
                null,
                ConnectivityEffectJob(this, null, 1),
                2,
            )
        } else {
            if (intent != RetryIntent) {
                throw NoWhenBranchMatchedException()
            }
            // A retry already in progress is not restarted
            if (currentState() !is RetryingState) {
                // Variant 2 emits RetryingState, waits three seconds and emits IdleState.
                CoroutineBuilders.launch(
                    ViewModelScopes.viewModelScope(this),
                    null,
                    null,
                    ConnectivityEffectJob(this, null, 2),
                    3,
                )
            }
        }

        return
    }

    override fun reportError(e: Throwable) {
        Logger.log("LostConnectivityViewModel error", e)
    }

    override fun createInitialState(): ViewState = IdleState
}

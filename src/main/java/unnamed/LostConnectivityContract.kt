package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector

/** LostConnectivityViewModel's base takes the dispatchers under this name. */
typealias ViewModelContext = DispatcherProvider

/** What a screen asks of its view model. */
interface ViewIntent

/** What a screen shows. */
interface ViewState

/** The lost-network screen's intents: start watching the connection, or retry. */
sealed interface LostConnectivityIntent : ViewIntent

object ObserveConnectivityIntent : LostConnectivityIntent

object RetryIntent : LostConnectivityIntent

/** The lost-network screen waits (its retry button enabled) or shows a retry in progress. */
object IdleState : ViewState

object RetryingState : ViewState

/** The network is back: the lost-network screen hands over to the WebView again. */
object ConnectivityEffect

/**
 * Compiled lambda group of flow collectors; kind 25 watches the network status for
 * LostConnectivityViewModel and, once it is connected, launches the job that sends ConnectivityEffect.
 */
class SuspendBlock(val owner: Any?, completion: Continuation?, val kind: Int) : FlowCollector<NetworkStatus> {
    override suspend fun emit(value: NetworkStatus) {
        // The owner must be a LostConnectivityViewModel, for any kind; anything else throws
        // ClassCastException.
        val viewModel = owner as LostConnectivityViewModel
        // LOST is ignored; every CONNECTED launches a new job, so a network that comes back twice
        // sends the effect twice.
        if (value == NetworkStatus.CONNECTED) {
            // The job runs on the main dispatcher in the view model's scope, so it ends when the
            // view model is cleared.
            CoroutineBuilders.launch(viewModel.viewModelScope, viewModel.dispatchers.main, null, ConnectivityEffectJob(viewModel, null, 0), 2)
        }
    }
}

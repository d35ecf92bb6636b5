package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.productwv.index98.app.R

/** The screen shown while the network is lost; [onNetworkBack] runs once it is back. */
interface LostNetworkScreen {
    fun Content(onNetworkBack: () -> Any?, composer: UiComposer, changed: Int)
}

/**
 * ShowLostNetwork driven by LostConnectivityViewModel (kept in the activity's view model store, as
 * koin's viewModel does, and watching the connection from its creation, so one watcher serves every
 * time the screen shows): the retry button is off while a retry shows, and the view model's
 * ConnectivityEffect calls onNetworkBack.
 */
class LostNetworkScreenImpl : LostNetworkScreen {

    override fun Content(onNetworkBack: () -> Any?, composer: UiComposer, changed: Int) {
        val activity = composer.context as ComponentActivity
        // The factory runs only when the activity's store holds no view model, so
        // ObserveConnectivityIntent is sent once per view model, not once per showing.
        val viewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (DiScopes.current(composer).get(LostConnectivityViewModel::class, null, null) as LostConnectivityViewModel)
                    .also { it.onEvent(ObserveConnectivityIntent) } as T
        })[LostConnectivityViewModel::class.java]
        // Recomposes the screen on every new state of the view model.
        val state = composer.collectAsState(viewModel.stateFlow)
        // Keyed by the view model, so the loop starts once for it; each ConnectivityEffect calls
        // onNetworkBack.
        composer.launchedEffect(viewModel) {
            for (effect in viewModel.effects) onNetworkBack.invoke()
        }
        val resources = activity.resources
        AppUtils.ShowLostNetwork(
            IconPainter(R.drawable.ic_lost_network), 0f, state !is RetryingState,
            resources.getString(R.string.lost_network_title), resources.getString(R.string.lost_network_body),
            resources.getString(R.string.lost_network_retry), { viewModel.onEvent(RetryIntent); kotlin.Unit }, composer, 0,
        )
    }
}

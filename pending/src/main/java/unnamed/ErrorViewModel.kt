package unnamed

import androidx.lifecycle.viewModelScope
import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.launch

class ErrorViewModel(
    private val eventSource: PushTokenRepository,
    private val navigator: Navigator,
    private val repository: ErrorRepository,
    dispatchers: DispatcherProvider,
) : BaseViewModel(dispatchers) {

    override fun createInitialState() = ErrorState(false, null)

    override suspend fun handleEvent(event: UiEvent) {
        // The cast throws ClassCastException for any UiEvent that is not an ErrorEvent.
        when (val errorEvent = event as ErrorEvent) {
            // Only sendError changes; the stored appConfig is kept for a later OpenSettingsClick.
            RetryClick -> stateFlow.emit((this.currentState() as ErrorState).copy(sendError = true))
            ReloadClick -> {
                viewModelScope.launch { fetchConfig() }
            }
            // Nothing is emitted while appConfig is still null.
            OpenSettingsClick -> {
                (currentState() as ErrorState).appConfig?.let { appConfig: AppConfig ->
                    viewModelScope.launch { emitEvent(ShowError(ErrorType.SettingsCheck(appConfig))) }
                }
            }
            is ShowErrorEvent -> {
                // Navigation runs on the main dispatcher.
                viewModelScope.launch(dispatchers.main) {
                    navigator.showError(errorEvent.errorType)
                }
            }
        }
    }

    /**
     * Failures are only logged; state is left unchanged.
     */
    override fun processError(e: Throwable) {
        Logger.log("ErrorViewModel processError $e")
    }
}

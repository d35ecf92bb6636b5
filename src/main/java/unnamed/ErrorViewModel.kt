package unnamed

import androidx.lifecycle.viewModelScope
import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ErrorViewModel(
    private val eventSource: PushTokenRepository,
    private val navigator: Navigator,
    @JvmField val repository: ErrorRepository,
    dispatchers: DispatcherProvider,
) : BaseViewModel<ErrorState, UiEvent, ErrorEffect>(dispatchers) {

    /** The state flow under the names ConfigEmitCoroutine uses. */
    val mutableState get() = stateFlow
    val stateUpdater = StateUpdater(stateFlow)

    init {
        // The screen opens on the stored config: its first load sets a fresh state.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> processError(e) }) { fetchConfig(1) }
    }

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

    /**
     * Reads the config again and shows its error page: mode 0 keeps sendError (a reload), any
     * other mode sets a fresh state.
     */
    private suspend fun fetchConfig(mode: Int = 0) {
        val appConfig = eventSource.repository.getAppConfig()
        ConfigEmitCoroutine(this, appConfig, mode).invoke(viewModelScope)
        emitEvent(LoadUrlEvent(appConfig.exceptionHandlerUrl))
    }
}

package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow

/** What the error screen shows: the config whose error page it loads, and whether the report is to be sent. */
data class ErrorState(val sendError: Boolean, val appConfig: AppConfig?) {
    companion object {
        /** copy as compiled code calls it: mask bit 1 keeps sendError, bit 2 keeps appConfig. */
        @JvmStatic
        fun copyOf(state: ErrorState, sendError: Boolean, appConfig: AppConfig?, mask: Int) = state.copy(
            sendError = if (mask and 1 != 0) state.sendError else sendError,
            appConfig = if (mask and 2 != 0) state.appConfig else appConfig,
        )
    }
}

/** A new state handed to ErrorViewModel's stateUpdater. */
class StateUpdate(val state: ErrorState)

/** Builds the state of a freshly loaded config (the first load of the error screen). */
class ErrorStateFactory(val kind: Int, val source: ErrorViewModel, val appConfig: AppConfig) {
    /**
     * sendError starts false, so loading a config never sends a report by itself.
     */
    fun create(): Any = StateUpdate(ErrorState(false, appConfig))
}

/** An event a screen sends its view model. */
interface UiEvent

/** The error screen's events. */
sealed interface ErrorEvent : UiEvent

object RetryClick : ErrorEvent

object ReloadClick : ErrorEvent

object OpenSettingsClick : ErrorEvent

class ShowErrorEvent(val errorType: ErrorType) : ErrorEvent

/** What the error view model asks its screen to do. */
sealed interface ErrorEffect

class ShowError(val errorType: ErrorType) : ErrorEffect

/** Load [url] into the error WebView. */
class LoadUrlEvent(val url: String) : ErrorEffect

/** The error screen's kinds of error; SettingsCheck sends the user to check the device's settings. */
sealed class ErrorType {
    class SettingsCheck(val appConfig: AppConfig) : ErrorType()
}

/** The crash report the error screen was opened with (extra `error_bundle_key`). */
class ErrorBundleEvent(val message: String)

/** Sets the error screen's state from a StateUpdate. */
class StateUpdater(private val flow: MutableStateFlow<ErrorState>) {
    fun update(update: StateUpdate) {
        // Replaces the whole state. Because ErrorState is a data class, an equal state emits
        // nothing.
        flow.value = update.state
    }
}

/** Open the device's network settings (Navigator.showError of a SettingsCheck). */
object OpenSettingsEffect : ScreenEffect()

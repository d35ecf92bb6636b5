package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.common.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A screen's view model: state [S] starting at [createInitialState], events [E] handled one by one
 * in [handleEvent], one-off effects [F] for the screen to carry out. A failing event goes to
 * [reportError].
 */
abstract class BaseViewModel<S, E, F>(val dispatchers: DispatcherProvider) : ViewModel() {

    abstract fun createInitialState(): S

    abstract suspend fun handleEvent(event: E)

    /**
     * Lazy so createInitialState runs on first read, after subclass fields are set. An eager
     * initializer would run inside the base constructor, before they exist.
     */
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val state: StateFlow<S> get() = stateFlow

    /**
     * Buffered so emitEvent seldom suspends while no screen collects; receiveAsFlow hands each
     * effect to one collector only.
     */
    val effects = Channel<F>(Channel.BUFFERED)

    val effect: Flow<F> = effects.receiveAsFlow()

    fun currentState(): S = stateFlow.value

    fun setState(reduce: S.() -> S) {
        stateFlow.value = stateFlow.value.reduce()
    }

    suspend fun emitEvent(effect: F) = effects.send(effect)

    fun onEvent(event: E) {
        // Each event runs in its own viewModelScope coroutine, cancelled when the view model is
        // cleared. A slow handler does not hold back the next event.
        viewModelScope.launch {
            try {
                handleEvent(event)
            } catch (e: Throwable) {
                reportError(e)
            }
        }
    }

    /**
     * Subclasses override this to report differently; by default it only logs.
     */
    open fun reportError(e: Throwable) = processError(e)

    open fun processError(e: Throwable) {
        Logger.errorLog("${javaClass.simpleName} error: $e")
    }
}

/** The dispatchers the view models run their work on. */
open class DispatcherProvider {
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val io: CoroutineDispatcher get() = Dispatchers.IO

    /** io under the name LostConnectivityViewModel reads. */
    val ioDispatcher: CoroutineDispatcher get() = io

    companion object {
        @JvmField
        val dispatcher: CoroutineDispatcher = Dispatchers.Default
    }
}

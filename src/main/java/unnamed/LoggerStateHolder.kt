package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the Logger has been given its access level.
 */
class LoggerStateHolder {
    /**
     * Starts false; as a StateFlow it skips setting an equal value, so collectors see each change
     * once.
     */
    val loggerReady = MutableStateFlow(false)
}

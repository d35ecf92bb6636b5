package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the start's initializers have all finished.
 */
class StateHolder {
    /**
     * Starts false; collectors see only the latest value, as StateFlow conflates.
     */
    val state = MutableStateFlow(false)
}

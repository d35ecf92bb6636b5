/*
 * Runs a block on map state in one of two ways: mode 0 takes the block's result and sets its
 * frozen flag, while other modes hand the block a mutable copy of the map and return that copy.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class StateTransformLambda(
    private val mode: Int,
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(state: MapSource): Any? = when (mode) {
        0 -> {
            val result = block(state) as MutableStateMap
            (result.frozenState.value as AtomicBoolean).set(true)
            result
        }
        else -> {
            val scope = MutableStateMap(state.asMap().toMutableMap(), false)
            block(scope)
            scope
        }
    }
}

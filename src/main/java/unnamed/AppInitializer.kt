/*
 * Runs all initializers, then sets the holder's state flag to true.
 */
package unnamed

class AppInitializer(private val initializers: Initializers, private val stateHolder: StateHolder) {

    suspend fun initialize() {
     initializers.initialize()
     stateHolder.state.value = true
    }
}

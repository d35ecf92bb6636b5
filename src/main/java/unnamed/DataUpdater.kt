/*
 * Serializes changes to a shared value under a mutex until initialization is marked done, passing
 * each block the current value and persisting only changed results.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class DataUpdater(
    private val lock: Mutex,
    private val state: InitState,
    private val holder: ValueHolder<Any?>,
    private val store: DataStore,
) {
    suspend fun updateData(block: suspend (Any?) -> Any?): Any? {
        lock.lock()
        try {
            if (state.initialized) throw IllegalStateException(
                "InitializerApi.updateData should not be called after initialization is complete."
            )
            val newValue = block(holder.value)
            // Equal results skip the write, and the holder changes only after writeData returns,
            // so a failed write keeps the old value.
            if (newValue != holder.value) {
                store.writeData(newValue, false)
                holder.value = newValue
            }
            return holder.value
        } finally {
            lock.unlock()
        }
    }
}

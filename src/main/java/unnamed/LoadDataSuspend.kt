/*
 * Loads the store's current value, lets each queued transform update it through a locked
 * DataUpdater, then closes updates and returns the value with its hash and the store version.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

internal suspend inline fun DataStore.loadDataSuspend(input: RegexMatcher): Any? {
    val lock = Mutex()
    val state = InitState()
    val pending = ValueHolder<Any?>()
    val updater = DataUpdater(lock, state, pending, this)

    pending.value = load(true).value
    input.pendingTasks?.onEach { transform ->
        @Suppress("UNCHECKED_CAST")
        (transform as suspend (Any) -> Any).invoke(updater)
    }
    input.pendingTasks = null

    lock.lock()
    try {
        // Set under the lock, so any update holding the lock finishes first and later updateData
        // calls throw.
        state.initialized = true
    } finally {
        lock.unlock()
    }
    return SyncResult(
        pending.value?.hashCode() ?: 0,
        (versionCounter().currentVersion() as Number).toInt(),
        pending.value
    )
}

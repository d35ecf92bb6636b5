/*
 * Recomputes a Room query and posts the result as live data. The first run registers the
 * invalidation observer and refreshes the tracker. After that, three atomic flags let only one
 * computation run at a time and repeat it while invalidations keep arriving.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

internal class DatabaseLiveData(
    val database: RoomDb,
    contextProvider: CoroutineContextProvider,
    val inTransaction: Boolean,
    tableNames: Array<String>,
    val executor: UnaryFunction
) : QueryLiveData() {

    val observer = InvalidationObserver(tableNames, this)
    val needsRecompute = AtomicBoolean(true)
    val computing = AtomicBoolean(false)
    val registered = AtomicBoolean(false)

    val queryContext: QueryContext = if (database.inCompatibilityMode()) {
        if (inTransaction) database.transactionContext else database.queryContext
    } else {
        EmptyQueryContext
    }

    suspend fun runComputation() {
        // Only the first call registers the observer; later calls go straight to computing.
        if (registered.compareAndSet(false, true)) {
            val tracker = database.invalidationTracker
            if (tracker.addObserver(TrackedObserver(tracker, observer))) {
                RoomSuspendKt.runBlocking(TrackerRefreshJob(tracker, 0))
            }
        }
        var computed: Boolean
        // Repeat while a new invalidation arrived during the last computation
        do {
            // Another caller is already computing, so this one returns; the running caller checks
            // needsRecompute again when it finishes.
            if (!computing.compareAndSet(false, true)) return
            computed = false
            try {
                var result: Any? = null
                // The flag is cleared before the query runs. An invalidation during the query sets
                // it again, which forces another pass, and only the last result is posted.
                while (needsRecompute.compareAndSet(true, false)) {
                    result = try {
                        RoomSuspendKt.performQuery(database, true, inTransaction, executor)
                    } catch (e: Exception) {
                        throw RuntimeException("Exception while computing database live data.", e)
                    }
                    computed = true
                }
                if (computed) {
                    postResult(result)
                }
            } finally {
                computing.set(false)
            }
        } while (computed && needsRecompute.get())
    }

}

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock as mutexWithLock

/*
 * Stand-ins for DataStore's inter-process coordination under the names SharedCounterLock uses:
 * the coordinator interface, its update flow, and the mutex, on kotlinx.coroutines' own Mutex and
 * Flow.
 */

/** DataStore's InterProcessCoordinator: update notifications, a version counter and a lock. */
interface CounterLock {
    fun flow(): Flow<Int>
    suspend fun current(): Int
    suspend fun increment(): Int
    suspend fun <T> withLock(block: suspend () -> T): T
    suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T
}

/**
 * The update-notification flow built from a block, by kind: in a single process no other writer
 * changes the file, so it emits nothing.
 */
class FlowWrapper(private val kind: Int, private val block: Any?) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {}
}

/** A kotlinx.coroutines Mutex with withLock as a member. */
class Mutex2(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    suspend fun <T> withLock(action: suspend () -> T): T = mutex.mutexWithLock { action() }
}

object MutexFactory {
    @JvmStatic fun create() = Mutex2()
}

/*
 * Pairs a mutex with a counter behind CounterLock: increment and current go through the counter's
 * incrementAndGet and get, while withLock and withTryLock run blocks under the mutex.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

class SharedCounterLock(name: String) : CounterLock {

    override fun flow(): Flow<Int> {
        return counterFlow
    }

    override suspend fun current(): Int {
        return counter.counter.get()
    }

    override suspend fun increment(): Int {
        return counter.counter.incrementAndGet()
    }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    override suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T {
        val acquired = mutex.tryLock()
        // The block runs whether or not the lock was taken and is told which. Unlock happens only
        // after a successful tryLock, so a failed attempt never releases the lock held by another
        // caller.
        try {
            return block(acquired)
        } finally {
            if (acquired) {
                mutex.unlock()
            }
        }
    }

    private val mutex = MutexFactory.create()
    private val counter = Counter(0)
    private val counterFlow: Flow<Int> = FlowWrapper(7, SuspendBlock(2, null, 2))

    /** The entry SuspendContinuation re-enters: withLock run with that frame. */
    fun acquire(block: (suspend () -> Any?)?, frame: Continuation): Any? =
        suspend { withLock { block?.invoke() } }.startCoroutineUninterceptedOrReturn(frame)
}

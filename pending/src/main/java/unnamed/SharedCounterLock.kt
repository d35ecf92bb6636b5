package unnamed

class SharedCounterLock(name: String) : CounterLock {

    override fun flow(): xw0<Int> {
        return counterFlow
    }

    override suspend fun current(): Int {
        return counter.config.get()
    }

    override suspend fun increment(): Int {
        return counter.config.incrementAndGet()
    }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    override suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T {
        // tryLock does not suspend, and block runs even when the lock was not taken, so it must
        // check the flag.
        val acquired = mutex.tryLock()
        try {
            return block(acquired)
        } finally {
            // Unlock only what this call acquired, or another holder's lock would be released.
            if (acquired) {
                mutex.unlock()
            }
        }
    }

    private val mutex = MutexFactory.create()
    private val counter = Counter(0)
    private val counterFlow: xw0<Int> = FlowWrapper(7, SuspendBlock(2, null, 2))
}

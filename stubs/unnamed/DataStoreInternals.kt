package unnamed

/*
 * Stand-ins for androidx.datastore's DataStoreImpl internals (the store, its init state and data
 * snapshot, the InitDataStore init tasks) and Kotlin's Ref.ObjectRef, under the names the
 * DataUpdater and loadDataSuspend files use: a small in-memory store with a version counter.
 */

/** Ref.ObjectRef: a mutable cell. */
@Suppress("UNCHECKED_CAST")
class ValueHolder<T> {
    @JvmField var value: T = null as T
}

/** Whether the store's initialization has finished; InitCustomerFlow reads it as its launch calls' first setup. */
class InitState {
    @JvmField var initialized = false
    /** dropWhile's flag: the predicate has failed once, so every value passes. */
    @JvmField var passing = false

    val isInited: Boolean get() = initialized
}

/** Data(value, hashCode, version): a snapshot of the store. */
class SyncResult(val hash: Int, val version: Int, val value: Any?)

/** InitDataStore: the init tasks still to run, each a suspend (InitializerApi) -> Unit. */
class RegexMatcher(var pendingTasks: List<Any>?)

/** The version the store's data is at. */
class VersionCounter {
    @Volatile private var version = 0
    fun currentVersion(): Any = version
    fun increment() = ++version

    /** The coordinator's incrementAndGetVersion as a compiled frame calls it. */
    fun nextCount(continuation: kotlin.coroutines.Continuation<*>): Any = increment()
}

/** DataStoreImpl's reading and writing: one value in memory, its version bumped on each write. */
open class DataStore(initial: Any?) {
    private val counter = VersionCounter()
    @Volatile private var data: Any? = initial

    /**
     * [locked] is not read; the value comes from memory, where DataStoreImpl reads its file.
     */
    fun load(locked: Boolean): SyncResult = data.let { SyncResult(it?.hashCode() ?: 0, counter.currentVersion() as Int, it) }

    /**
     * [updateCache] is not read; DataStoreImpl updates its cache only when it is true.
     */
    suspend fun writeData(value: Any?, updateCache: Boolean) {
        data = value
        counter.increment()
    }

    fun versionCounter() = counter

    /** The version counter the write frame (ScopedCacheWriter) bumps. */
    fun counterStore() = counter

    /** The in-memory cache the write frame updates with the written data. */
    val events = InMemoryCache()

    inner class InMemoryCache {
        fun emitEvent(written: SyncResult) {
            data = written.value
        }
    }
}

/** DataStoreImpl's read outcome (State): a failed read (ReadException) or the data read (Data, [SyncResult]). */
sealed class StoreState

/** ReadException(error, version). */
class FailedState(val error: Throwable, val version: Int) : StoreState()

/** Data(value, hashCode, version) under the name HealthCheckRoutine gives it. */
typealias LoadedState = SyncResult

/** The store as its read routine sees it: its state, its file's value and its version counter. */
interface ValueStore {
    suspend fun loadState(refreshVersion: Boolean): StoreState

    suspend fun readValue(): Any?

    fun versionSource(): VersionSource
}

/** The store's version counter as an Int. */
fun interface VersionSource {
    fun currentVersion(): Int
}

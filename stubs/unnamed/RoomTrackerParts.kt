package unnamed

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins for the Room runtime parts that the copies of Room's InvalidationTracker, its tracking
 * LiveData (DatabaseLiveData) and its transaction body (InvalidationWatcher) name. The database and
 * its transactor hold the SQLite side, which these copies reach only through them; the table
 * tracker keeps its observed-table counts here, its triggers being the database's.
 */

/** Room's RoomDatabase as the copies reach it. */
abstract class RoomDatabase {
    abstract val invalidationTracker: InvalidationTracker
    abstract val transactionContext: QueryContext
    abstract val queryContext: QueryContext

    abstract fun `getUseTempTrackingTable$room_runtime`(): Boolean

    abstract fun inCompatibilityMode(): Boolean

    /** Runs a query's compute function on a connection of this database. */
    abstract fun performQuery(isReadOnly: Boolean, inTransaction: Boolean, compute: Function1<Any?, Any?>): Any?

    abstract val connectionManager: ConnectionManager
}

/** Room's connection manager: the pool its database's connections come from. */
interface ConnectionManager {
    val connectionPool: ConnectionPool
}

/** Room's ConnectionPool: useConnection(isReadOnly, block) in compiled form. */
interface ConnectionPool {
    fun useConnection(isReadOnly: Boolean, block: ConnectionTask, frame: Continuation): Any?
}

/** The block ActionsCollector runs on a pooled connection: its database, flag and tables. */
class ConnectionTask(
    @JvmField val database: RoomDatabase, @JvmField val isActive: Boolean, @JvmField val tables: Array<String>, completion: Continuation?,
)

/** The name DatabaseLiveData gives RoomDatabase. */
typealias RoomDb = RoomDatabase

/** The empty coroutine context, as a query context. */
object EmptyQueryContext : QueryContext, CoroutineContext by EmptyCoroutineContext

/** What hands DatabaseLiveData its database's contexts. */
interface CoroutineContextProvider

/** Room's InvalidationLiveDataContainer: the database the tracker's LiveData read. */
class LiveDataContainer : CoroutineContextProvider {
    @JvmField var database: Any? = null
}

/** LiveData that a query result is posted to. */
abstract class QueryLiveData : LiveData<Any?>() {
    fun postResult(result: Any?) = postValue(result)
}

/** DatabaseLiveData's observer: an invalidation of its tables recomputes the query. */
internal class InvalidationObserver(tables: Array<String>, private val liveData: DatabaseLiveData) : Observer(tables) {
    override fun onInvalidated(tables: Set<String>) {
        // Room's tracking LiveData also schedules the recompute from here while it has active
        // observers; this only raises the flag.
        liveData.needsRecompute.set(true)
    }
}

/** Room's WeakObserver: observes for a delegate under the delegate's tables. */
class TrackedObserver(private val tracker: InvalidationTracker, private val delegate: Observer) : Observer(delegate.tables) {
    /**
     * Unlike Room's WeakObserver, the delegate is held strongly, so it is never dropped from the
     * tracker once unreachable elsewhere.
     */
    override fun onInvalidated(tables: Set<String>) = delegate.onInvalidated(tables)
}

/** The tracker's record of one observer: its table ids and names. */
class ObserverWrapper(@JvmField val observer: Observer, @JvmField val ids: IntArray, @JvmField val names: Array<String>)

/** Kotlin's Pair. */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)

/** kotlin.collections' getValue. */
object Maps {
    @JvmStatic fun getValue(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)
}

/** kotlin.coroutines' COROUTINE_SUSPENDED. */
object SuspendState {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** A Kotlin function reference to a method of the receiver taking one argument, called by name. */
class MethodReference(
    private val arity: Int, private val receiver: Any, private val owner: Class<*>, private val name: String,
    private val signature: String, private val flags: Int, private val kind: Int, private val version: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = owner.methods.first { it.name == name }.invoke(receiver, p1)
}

/** The tracker's refresh (21) and notify (22) runnables. */
class LazyInitializer(private val tracker: InvalidationTracker, private val kind: Int) : Runnable {
    override fun run() {
        RoomSuspendKt.runBlocking(TrackerRefreshJob(tracker, if (kind == 21) 0 else 2))
    }
}

/** Room's observed-table counts: how many observers watch each table id. */
class ObservedTables(size: Int) {
    private val counts = IntArray(size)

    /** True when a table gets its first observer. */
    fun addTables(ids: IntArray): Boolean = synchronized(counts) { ids.map { counts[it]++ == 0 }.any { it } }

    /** True when a table loses its last observer. */
    fun removeTables(ids: IntArray): Boolean = synchronized(counts) { ids.map { --counts[it] == 0 }.any { it } }
}

/** Room's TriggerBasedInvalidationTracker: table names to ids, the observed tables, and the sync and refresh that the database runs. */
class TableChangeTracker(
    private val database: RoomDatabase, private val shadowTablesMap: Map<String, String>, viewTables: Map<String, Set<String>>,
    tableNames: Array<String>, private val useTempTable: Boolean, private val onInvalidated: Function1<Any?, Any?>,
) : TrackerTables {
    private val tableIds = tableNames.withIndex().associate { it.value.lowercase() to it.index }
    private val viewTables = viewTables.mapKeys { it.key.lowercase() }
    @JvmField val observedTables = ObservedTables(tableNames.size)
    @JvmField var invalidationCallback: Any? = null

    /** The tables behind the names (a view's tables for a view), with their ids. */
    fun resolveTables(names: Array<String>): ValuePair {
        val resolved = names.flatMap { viewTables[it.lowercase()] ?: setOf(it) }.map { it.lowercase() }.distinct()
        val ids = resolved.map { tableIds[it] ?: throw IllegalArgumentException("There is no table with name $it") }
        return ValuePair(resolved.toTypedArray(), ids.toIntArray())
    }

    /** Brings the database's triggers in line with the observed tables. */
    fun syncTables(continuation: Continuation): Any? = kotlin.Unit

    /** Reads the invalidated tables and notifies their observers. */
    override suspend fun refresh(): Boolean = false

    fun refreshAsync(onRefreshScheduled: Function0<*>, onRefreshCompleted: Function0<*>) {
        // Room refreshes the invalidated tables on the database's coroutine scope between these
        // two calls; here both run at once, with no refresh.
        onRefreshScheduled.invoke()
        onRefreshCompleted.invoke()
    }
}

/** Room's transaction types. */
enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** Room's Transactor: whether a transaction is open, and a block run in one (compiled form). */
interface Transactor {
    fun inTransaction(continuation: Continuation): Any?
    fun withTransaction(type: TransactionType?, body: TransactionBody, continuation: Continuation): Any?
}

/** The block InvalidationWatcher runs in a transaction. */
class TransactionBody(private val completion: Any?, @JvmField val block: Function1<Any?, Any?>, private val variant: Int)

/** The copy of Room's tracker as TrackerRefreshJob drives it. */
class TrackerOf(private val owner: InvalidationTracker) : TableInvalidationTracker {
    override val tracker: TrackerTables get() = owner.tracker

    override suspend fun sync() {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { owner.sync(ContinuationAdapter.of(it)) }
    }
}

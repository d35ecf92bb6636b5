package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import java.util.concurrent.ThreadFactory

/*
 * Stand-ins for library types of unknown origin under the names the app's files call them by,
 * with only what those files use of them.
 */

interface PermissionHolder

interface Observable

interface SettingKey

interface ResultBox

interface TargetState

interface Source

interface Listener

/** A source class whose default SourceBase touches. */
class Sources private constructor() {
    companion object {
        @JvmField val DEFAULT = Sources()
    }
}

/** A class whose static field Defaults reads to initialize it. */
object InitTarget {
    @JvmField var value = 0
}

/** A value supplier: get() gives the value. */
interface Supplier {
    fun get(): Any?
}

/** The error ErrorThrower raises, with its message and kind. */
class KindedException(message: String?, @JvmField val kind: Int) : RuntimeException(message)

/** A bound for LongConverter. */
interface Limit

/** Converts a long within two limits. */
abstract class LongConverter(@JvmField val low: Limit?, @JvmField val high: Limit?, @JvmField val flags: Int) {
    abstract fun convert(value: Long): Long
}

/** The owner of a SingleThreadExecutor. */
interface ExecutorOwner

/** A task of a SingleThreadExecutor, remembering its executor. */
class OwnedFutureTask<V>(@JvmField val executor: Executor, runnable: Runnable, value: V) : FutureTask<V>(runnable, value)

/** Makes the worker thread of a SingleThreadExecutor. */
class WorkerThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable) = Thread(r).apply { isDaemon = true }
}
/** Compose runtime's SnapshotIdSet: ids as a base with two 64-bit masks, and the ones below. */
class BitSetSource(@JvmField val high: Long, @JvmField val low: Long, @JvmField val base: Long, @JvmField val overflow: LongArray?)

/** A state that FlowCollectCoroutine picks from; [EmptyState] is none. */
interface State

object EmptyState : State

/** The steps a StepRunner hands on, each with its position. */
interface DataSource2 {
    suspend fun handleInstalled(context: StepContext, index: Int)
    suspend fun handleUpdated(context: StepContext, index: Int)
}

interface StepContext

/** kotlinx.coroutines' flow fusing context: a coroutine context. */
interface QueryContext : kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' BufferOverflow, as the fusing options. */
interface Options

/** What MappingFunction maps from and to: a request, and its dispatch or chain once the first registration is undone; as an upload, its priority. */
class Request(@JvmField val priority: UploadPriority? = null) {
    fun withPriority(priority: UploadPriority) = Request(priority)
}

class Dispatch(@JvmField val request: Request, @JvmField val registration: Disposable, @JvmField val kind: Int)

class Chain(@JvmField val holder: StateHolder, @JvmField val registration: Disposable, @JvmField val kind: Int)

/** A value built from a base and a number (DefaultHolder's). */
class BasedValue(@JvmField val base: ValueBase, @JvmField val value: Int)

/** The base a BasedValue is built from. */
interface ValueBase

/** Holds the default base. */
object ValueBases {
    @JvmField val DEFAULT: ValueBase = object : ValueBase {}
}

/** Hands out one instance (SingletonSupplier). */
interface InstanceSupplier {
    fun get(): Any?
}

/** Keeps the instance a supplier hands out. */
class SupplierHolder(@JvmField val instance: Any?)

/** The repository whose suspend load RepositoryContinuation re-enters: load(key, frame). */
interface DataRepository {
    fun load(key: Any?, frame: Continuation): Any?
}

/** The cache a repository load keeps in its frame. */
interface RepositoryCache

/** What ScopedAwaiter waits on: its controller's persistence and sync. */
class ConfigProviderSource(@JvmField val controller: ConfigController)

class ConfigController(@JvmField val persistence: AwaitedValue, @JvmField val sync: AwaitedValue)

/** How ItemsStateCollector combines a delivered value into its state: the operation and its two arguments. */
class UpdateSpec(
    @JvmField val operation: (Any?, Any?, Any?, Any?) -> Any?, @JvmField val primaryArg: Any?, @JvmField val secondaryArg: Any?,
)

object Updates {
    @JvmStatic fun combine(operation: (Any?, Any?, Any?, Any?) -> Any?, value: Any?, item: Any?, primaryArg: Any?, secondaryArg: Any?) =
        operation(value, item, primaryArg, secondaryArg)
}

/** ItemsStateCollector's source settings and scope, which it takes and does not read. */
interface SourceConfig

interface CollectorScope

/** A source of one current value. */
interface ValueSource {
    val value: Any?
}

/** An item of ItemsStateCollector's list. */
interface StateItem

/** The state ItemsStateCollector reports when its collect ends, with whether its context was still active. */
data class StateSnapshot(val value: Any?, val isActive: Boolean)

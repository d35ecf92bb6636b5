package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.view.View
import androidx.datastore.dataStoreFile
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executor
import java.util.logging.Level
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

/*
 * Stand-ins for the library internals DispatchTask's kinds name, only the members it calls: a
 * Compose outline node, slot table and its reader; WorkManager's constraint tracker, work
 * cancellation and network-callback registry (handing on to the real WorkManager); OkHttp's HTTP/2
 * connection, stream and settings; kotlinx.serialization's alternate names; DataStore's file;
 * Kotlin's collections and scopes.
 */

/** A holder of a callback set later. */
class CallbackHolder {
    @JvmField var callback: Producer? = null
}

/** Compose's outline node: its shape and the outline made from it. */
class ShapeNode(@JvmField val shape: NodeShape) {
    @JvmField var outline: Any? = null
}

fun interface NodeShape {
    fun createOutline(size: Long, layoutDirection: LayoutDirectionType, density: DrawingScope): Any?
}

/** Compose's DrawScope: its draw context (size) and layout direction. */
class DrawingScope(@JvmField val context: DrawContext, val layoutDirection: LayoutDirectionType)

class DrawContext(val size: Long)

/** WorkManager's ConstraintTracker: its listeners under its lock; tracking stops with the last one. */
abstract class ConstraintTracker {
    @JvmField val lock = Any()
    @JvmField val listeners: MutableSet<TrackerListener> = LinkedHashSet()

    abstract fun stopTracking()
}

interface TrackerListener

/** A listener's registration on a [ConstraintTracker]. */
class RegistrationOwner(@JvmField val tracker: ConstraintTracker)

/** WorkManager's database as the cancellation uses it. */
class WorkDatabase(@JvmField val database: androidx.work.impl.WorkDatabase) {
    fun runInTransaction(task: Runnable) = database.runInTransaction(task)
}

/** Cancels work by id, then lets the schedulers see it. */
class WorkCanceller(@JvmField val database: WorkDatabase, @JvmField val configuration: Configuration, @JvmField val schedulers: List<Scheduler>)

/** Kind 3: cancels the work [id] and the work that depends on it. */
class TransactionTask(private val kind: Int, private val owner: WorkCanceller, private val id: UUID) : Runnable {
    override fun run() = cancel(id.toString())

    /**
     * This only marks rows cancelled; WorkManager's cancellation also stops the running worker and
     * cancels it with each scheduler.
     */
    private fun cancel(workId: String) {
        val database = owner.database.database
        database.dependencyDao().getDependentWorkIds(workId).forEach(::cancel)
        val state = database.workSpecDao().getState(workId)
        if (state != null && !state.isFinished) database.workSpecDao().setCancelledState(workId)
    }
}

object SchedulerUtils {
    @JvmStatic fun schedule(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database.database, schedulers)
}

/** Compose's composition as the tracer reads it: its slot table and the path of its parent. */
abstract class CompositionState(@JvmField val slotTable: SlotStorage) {
    abstract fun parentPath(): List<Any?>
}

class CompositionHandle(@JvmField val composition: CompositionState)

/**
 * Compose's SlotTable: five ints a group (key, flags with the node bit, parent, size, data
 * anchor) and the slots each group's data starts at.
 */
class SlotStorage(@JvmField val groups: IntArray, @JvmField val groupsSize: Int, @JvmField val slots: Array<Any?>, @JvmField val slotsSize: Int) {
    fun openReader() = SlotCursor(this)
}

class SlotCursor(private val table: SlotStorage) {
    @JvmField val groups: IntArray = table.groups
    @JvmField val groupsSize: Int = table.groupsSize
    @JvmField val slotsSize: Int = table.slotsSize

    fun isNode(group: Int) = groups[group * 5 + 1] and NODE_BIT != 0

    fun node(group: Int): Any? = table.slots[SlotTables.dataAnchor(groups, group)]

    /**
     * The slot is counted from the data anchor; Compose's reader first skips the group's node,
     * object key and aux slots.
     */
    fun slotAt(group: Int, slot: Int): Any? = table.slots[SlotTables.dataAnchor(groups, group) + slot]

    fun parent(group: Int) = groups[group * 5 + 2]

    fun close() = Unit

    companion object {
        const val NODE_BIT = 0x40000000
    }
}

object SlotTables {
    @JvmStatic fun dataAnchor(groups: IntArray, group: Int) = groups[group * 5 + 4]
}

/** A remembered value wrapped with its holder. */
class RememberedWrapper(@JvmField val wrapped: Any?)

/** A group of a slot table and, when the match is a slot, its index. */
data class GroupLocation(@JvmField val group: Int, @JvmField val slotIndex: Int?)

/** The groups from a match up to the table's root. */
class TraceResult(@JvmField val path: List<Any?>)

object MiscUtils {
    /** The match, then each enclosing group up to the root. */
    @JvmStatic fun traceToGroup(reader: SlotCursor, group: Int, slotIndex: Int?): ArrayList<Any?> {
        val path = arrayListOf<Any?>(GroupLocation(group, slotIndex))
        var parent = reader.parent(group)
        while (parent >= 0) {
            path.add(GroupLocation(parent, null))
            parent = reader.parent(parent)
        }
        return path
    }

    /** DataStore's file under the app's files dir. */
    @JvmStatic fun preferencesFile(context: Context, fileName: String): File = context.dataStoreFile(fileName)
}

interface DataFlow : Flow<Any?>

object DefaultScope : CoroutineScope {
    override val coroutineContext = EmptyCoroutineContext
}

object FlowUtils {
    @JvmStatic fun launchIn(flow: Flow<Any?>, scope: CoroutineScope): Job = flow.launchIn(scope)
}

/** OkHttp's HTTP/2 error codes the connection uses. */
enum class StreamErrorCode { PROTOCOL_ERROR }

/** OkHttp's Platform logger. */
object PlatformLogger {
    private val logger = java.util.logging.Logger.getLogger("okhttp3.internal.http2")

    fun log(level: Int, message: String, t: Throwable?) = logger.log(if (level == 5) Level.WARNING else Level.INFO, message, t)
}

/** OkHttp's HTTP/2 Settings: a value for each id whose bit is set. */
class PeerSettings {
    @JvmField var set = 0
    @JvmField val values = IntArray(10)

    /**
     * An id outside 0 to 9 throws here; OkHttp's Settings ignores it and returns itself unchanged.
     */
    fun put(id: Int, value: Int): PeerSettings {
        set = set or (1 shl id)
        values[id] = value
        return this
    }

    fun initialWindowSize() = if (set and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 65535

    companion object {
        const val INITIAL_WINDOW_SIZE = 7
    }
}

/** OkHttp's Http2Stream as the settings change sees it: its write window, and closing. */
abstract class StreamHandle {
    @JvmField var writeBytesMaximum: Long = 0

    @Throws(IOException::class)
    abstract fun close(code: StreamErrorCode, cause: IOException?)
}

/** OkHttp's Http2Connection: its listener, writer, settings, streams and task queue. */
abstract class ConnectionSession(
    @JvmField val connectionName: String,
    @JvmField val listener: Listener,
    @JvmField val writer: SettingsWriter,
    @JvmField val taskQueue: Executor,
) {
    @JvmField var peerSettings = PeerSettings()
    @JvmField val streams: MutableMap<Int, StreamHandle> = LinkedHashMap()

    abstract fun close(connectionCode: StreamErrorCode, streamCode: StreamErrorCode, cause: IOException?)

    interface Listener {
        @Throws(IOException::class)
        fun onStream(stream: StreamHandle)

        fun onSettings(connection: ConnectionSession, settings: PeerSettings)
    }

    interface SettingsWriter {
        @Throws(IOException::class)
        fun applyAndAckSettings(settings: PeerSettings)
    }
}

/** The reader of a connection's frames. */
class SettingsReader(@JvmField val connection: ConnectionSession)

object TaskQueues {
    @JvmStatic fun execute(queue: Executor, name: String, task: Producer) = queue.execute { task.execute() }
}

/** kotlinx.serialization's Json: its configuration. */
class JsonFormat(@JvmField val configuration: Any)

object NamingValidation {
    /** No naming strategy is set, so there is nothing to check. */
    @JvmStatic fun validate(json: JsonFormat, descriptor: TypeDescriptor) = Unit
}

/** kotlinx.serialization's JsonNames: the other names an element is read under. */
@Target(AnnotationTarget.PROPERTY)
annotation class AlternateNames(vararg val names: String)

object DescriptorKinds {
    @JvmField val ENUM = DescriptorKind()
}

class JsonFormatException(message: String) : IllegalArgumentException(message)

/** A listener's subscription, removed from a SubscriptionManager (kind 6) or a ListenerRegistry's list (kind 13). */
interface Subscription

/** A count of pending work, completed when it is zero. */
class PendingTracker(@JvmField val count: Any)

interface Completion {
    fun complete()
}

class ContentHolder {
    @JvmField var content: BinaryFunction? = null
}

fun interface BinaryFunction {
    fun invoke(first: Any?, second: Any?): Any?
}

/** DataStore's preferences spec: the store's name. */
class PreferencesSpec(@JvmField val name: String)

interface ObservationScope {
    fun observe(value: Any?)
}

/** A list with its tag. */
class TaggedList(@JvmField val tag: Int, @JvmField val list: ArrayList<Any?>)

/** Kotlin's ArrayAsCollection. */
class ArrayCollectionView(private val values: Array<Any?>, private val isVarargs: Boolean) : AbstractCollection<Any?>() {
    override val size get() = values.size

    override fun iterator() = values.iterator()
}

/** WorkManager's NetworkRequestConstraintController listeners and its shared network callback. */
interface NetworkListener

object NetworkCallbackRegistry {
    @JvmField val lock = Any()
    @JvmField val requests: MutableMap<NetworkListener, Any?> = LinkedHashMap()
    @JvmField val sharedCallback = object : ConnectivityManager.NetworkCallback() {}
    @JvmField var activeCapabilities: NetworkCapabilities? = null
    @JvmField var activeNetwork: Network? = null
    @JvmField var registered = false
}

object ConstraintTags {
    @JvmField val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}

/** Kotlin's Pair. */
class KeyValue(@JvmField val first: Any?, @JvmField val second: Any?)

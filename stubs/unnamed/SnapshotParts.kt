package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.channels.Channel

/*
 * Stand-ins for the Compose runtime internals the library copies in SendAnalyticsCoroutine.kt name:
 * snapshotFlow's read set, read and apply observers and the global snapshot registry
 * (ObservedValueCollector), and the settings-change channel of the animation-scale flow
 * (SendAnalyticsResultCollector). Snapshots here only track which one is current on the thread.
 */

/** androidx.collection's MutableScatterSet over a ScatterTable: the states read by a snapshot. */
class ReadSet {
    private var table = ScatterTable()
    val elements: Array<Any?> get() = table.keys
    val metadata: LongArray get() = table.metadata

    fun add(element: Any?) {
        table.findInsertIndex(element)
    }

    fun clear() {
        table = ScatterTable()
    }
}

/** The read observer (tag 26): each state read goes into the read set. */
class ReadObserverLambda(private val tag: Int, private val readSet: ReadSet) : (Any) -> kotlin.Unit {
    override fun invoke(state: Any) = readSet.add(state)
}

/** The apply observer (tag 10): each applied change set goes to the channel. */
class ApplyObserverLambda(private val tag: Int, private val changes: Channel<Set<Any?>>) : (Set<Any?>) -> kotlin.Unit {
    override fun invoke(changed: Set<Any?>) {
        changes.trySend(changed)
    }
}

/** The handle of a registered apply observer (tag 12): dispose unregisters it. */
class ObserverHandleLambda(private val tag: Int, private val observer: (Set<Any?>) -> kotlin.Unit) {
    fun dispose() = synchronized(SnapshotRegistry.lock) {
        SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer
    }
}

/** The global snapshot registry: its lock, the apply observers and the thread's current snapshot. */
object SnapshotRegistry {
    @JvmField val lock = Any()
    @JvmField var applyObservers: List<(Set<Any?>) -> kotlin.Unit> = emptyList()
    @JvmField val noOpObserver: (Any?) -> kotlin.Unit = {}
    internal val currentSnapshot = ThreadLocal<ObservedSnapshot?>()
    private val global = ObservedSnapshot(null)

    /** Applies the global snapshot's changes (none are pending here) and runs [action] under the lock. */
    fun advance(action: (Any?) -> kotlin.Unit) = synchronized(lock) { action(null) }

    fun current(): ObservedSnapshot = currentSnapshot.get() ?: global
}

/** A snapshot: a read-only child reports each state read to its read observer while entered. */
class ObservedSnapshot(val readObserver: ((Any) -> kotlin.Unit)?) {
    fun takeReadOnly(readObserver: (Any) -> kotlin.Unit) = ObservedSnapshot(readObserver)

    /** Makes this the thread's current snapshot; returns the one it replaces. */
    fun enter(): ObservedSnapshot? = SnapshotRegistry.currentSnapshot.get().also { SnapshotRegistry.currentSnapshot.set(this) }

    fun dispose() = kotlin.Unit

    /** The snapshot's id (Compose's Snapshot.snapshotId). */
    fun g(): Long = id

    private val id = ids.incrementAndGet()

    companion object {
        private val ids = java.util.concurrent.atomic.AtomicLong()

        @JvmStatic fun restore(previous: ObservedSnapshot?) = SnapshotRegistry.currentSnapshot.set(previous)
    }
}

/** The channel of settings changes, conflated. */
typealias ChangeChannel = Channel<kotlin.Unit>

/** A content observer that sends each change to [changes]. */
class ContentObserverHolder(handler: Handler?, private val changes: ChangeChannel) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        changes.trySend(kotlin.Unit)
    }
}

/** The channel's iterator: suspends until the next change. */
class ChangeIterator(changes: ChangeChannel) {
    private val iterator = changes.iterator()

    suspend fun hasNextChange() = iterator.hasNext()

    fun nextChange() = iterator.next()
}

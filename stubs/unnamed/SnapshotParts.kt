package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import androidx.collection.MutableScatterSet
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel

/*
 * Stand-ins for the Compose runtime internals the library copies in SendAnalyticsCoroutine.kt and
 * SnapshotMutableList.java name:
 * snapshotFlow's read set, read and apply observers and the global snapshot registry
 * (ObservedValueCollector), and the settings-change channel of the animation-scale flow
 * (SendAnalyticsResultCollector), and the state records SnapshotMutableList keeps. Snapshots here
 * only track which one is current on the thread: they are not isolated, so a write goes to the
 * readable record and is applied at once.
 */

/** The read observer (tag 26): each state read goes into the read set. */
class ReadObserverLambda(private val tag: Int, private val readSet: MutableScatterSet<Any?>) : (Any) -> kotlin.Unit {
    override fun invoke(state: Any) {
        readSet.add(state)
    }
}

/** The apply observer (tag 10): each applied change set goes to the channel. */
class ApplyObserverLambda(private val tag: Int, private val changes: Channel<Set<Any?>>) : (Set<Any?>) -> kotlin.Unit {
    override fun invoke(changed: Set<Any?>) {
        changes.trySend(changed)
    }
}

/** The handle of a registered apply observer (tag 12): dispose unregisters it. */
class ObserverHandleLambda(private val tag: Int, private val observer: (Set<Any?>) -> kotlin.Unit) {
    fun dispose() = synchronized(Snapshots.lock) {
        Snapshots.applyObservers = Snapshots.applyObservers - observer
    }
}

/** The global snapshot registry: its lock, the apply observers and the thread's current snapshot. */
object Snapshots {
    @JvmField val lock = Any()
    @JvmField var applyObservers: List<(Set<Any?>) -> kotlin.Unit> = emptyList()
    @JvmField val noOpObserver: (Any?) -> kotlin.Unit = {}
    internal val currentSnapshot = ThreadLocal<Snapshot?>()
    internal val nextId = java.util.concurrent.atomic.AtomicLong(2)
    private val global = GlobalSnapshot()

    /** Applies the global snapshot's changes (none are pending here) and runs [action] under the lock. */
    fun advance(action: (Any?) -> kotlin.Unit) = synchronized(lock) { action(null) }

    @JvmStatic fun current(): Snapshot = currentSnapshot.get() ?: global

    /** The newest record of the chain that the current snapshot may see. */
    @JvmStatic fun readable(record: StateRecord): StateRecord {
        val id = current().id
        var next: StateRecord? = record
        while (next != null) {
            if (next.snapshotId <= id) return next
            next = next.next
        }
        throw IllegalStateException("Reading a state that was created after the snapshot was taken")
    }

    /**
     * No record is made for the snapshot; Compose's writableRecord copies the readable record when
     * a snapshot first writes.
     */
    @JvmStatic fun writable(record: StateRecord, state: StateObject, snapshot: Snapshot): StateRecord = readable(record)

    /** The write is applied: the apply observers get the changed state. */
    @JvmStatic fun notifyWrite(snapshot: Snapshot, state: StateObject) = applyObservers.forEach { it(setOf(state)) }
}

/** A state object: its records, newest first. */
interface StateObject {
    val firstStateRecord: StateRecord
    fun prependStateRecord(record: StateRecord)
}

/** One value of a state object, written in snapshot [snapshotId]. */
abstract class StateRecord(@JvmField var snapshotId: Long) {
    @JvmField var next: StateRecord? = null
}

/** SnapshotStateList's record: its list, all changes ([modCount]) and size changes ([baseModCount]). */
class StateListRecord(snapshotId: Long, @JvmField var list: PersistentList) : StateRecord(snapshotId) {
    @JvmField var modCount = 0
    @JvmField var baseModCount = 0
}

/** A snapshot: a read-only child reports each state read to its read observer while entered. */
open class Snapshot(val readObserver: ((Any) -> kotlin.Unit)?, val id: Long = Snapshots.nextId.incrementAndGet()) {
    /**
     * The child gets only this readObserver; Compose's nested read-only snapshot also reports each
     * read to this snapshot's own observer.
     */
    fun takeReadOnly(readObserver: (Any) -> kotlin.Unit) = Snapshot(readObserver)

    /** Makes this the thread's current snapshot; returns the one it replaces. */
    fun enter(): Snapshot? = Snapshots.currentSnapshot.get().also { Snapshots.currentSnapshot.set(this) }

    /**
     * Does nothing here; Compose's dispose releases the snapshot.
     */
    fun dispose() = kotlin.Unit

    companion object {
        @JvmStatic fun restore(previous: Snapshot?) = Snapshots.currentSnapshot.set(previous)
    }
}

/** The global snapshot, the one current outside any other. */
class GlobalSnapshot : Snapshot(null, 2)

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

/** Kotlin's KMutableList marker, which a Kotlin MutableList class carries. */
interface ValueList : kotlin.jvm.internal.markers.KMutableList

/** SnapshotStateList's helpers: the lock its records change under, the current record and the update with its retry. */
object SnapshotListUpdates {
    @JvmField val lock = Any()

    @JvmStatic fun current(list: SnapshotMutableList) = Snapshots.readable(list.firstRecord) as StateListRecord

    /** Sets [list] if the record is still at [modCount]; a [structural] change also counts in baseModCount. */
    @JvmStatic fun compareAndSet(record: StateListRecord, modCount: Int, list: PersistentList, structural: Boolean) = synchronized(lock) {
        if (record.modCount != modCount) return@synchronized false
        record.list = list
        if (structural) record.baseModCount++
        record.modCount++
        true
    }

    /** Runs [block] on a builder of the current list and writes the result, again if another write came first. */
    @JvmStatic fun applyUpdate(list: SnapshotMutableList, block: (MutableList<Any?>) -> Boolean): Boolean {
        while (true) {
            val (modCount, old) = synchronized(lock) { current(list).let { it.modCount to it.list } }
            val builder = old.builder()
            val result = block(builder)
            val updated = builder.build()
            if (updated == old) return result
            val (snapshot, written) = synchronized(Snapshots.lock) {
                val snapshot = Snapshots.current()
                snapshot to compareAndSet(Snapshots.writable(list.firstRecord, list, snapshot) as StateListRecord, modCount, updated, true)
            }
            Snapshots.notifyWrite(snapshot, list)
            if (written) return result
        }
    }
}

/** kotlinx.collections.immutable's PersistentList under the names SnapshotMutableList calls; the real one does the work. */
class PersistentList(private val items: kotlinx.collections.immutable.PersistentList<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]

    fun withAdded(element: Any?) = PersistentList(items.add(element))

    fun withInserted(index: Int, element: Any?) = PersistentList(items.add(index, element))

    fun withAddedAll(elements: Collection<Any?>) = PersistentList(items.addAll(elements))

    fun withReplaced(index: Int, element: Any?) = PersistentList(items.set(index, element))

    fun withRemovedIf(predicate: (Any?) -> Boolean) = PersistentList(items.removeAll(predicate))

    fun removeAt(index: Int) = PersistentList(items.removeAt(index))

    fun builder() = PersistentListBuilder(items.builder())
}

/** The list's builder: a MutableList that [build]s the next PersistentList. */
class PersistentListBuilder(private val items: kotlinx.collections.immutable.PersistentList.Builder<Any?>) : MutableList<Any?> by items {
    fun build() = PersistentList(items.build())
}

object EmptyLists {
    @JvmField val EMPTY = PersistentList(kotlinx.collections.immutable.persistentListOf())
}

/** Compose's precondition failure for a bad range. */
object RangeChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** addAll(index, elements) on the list's builder. */
class IndexedCollectionOp(private val index: Int, private val elements: Collection<Any?>) : (MutableList<Any?>) -> Boolean {
    override fun invoke(list: MutableList<Any?>) = list.addAll(index, elements)
}

/** Kind 0: whether an element is in [elements] (removeAll's test); kind 2: retainAll(elements) on the list's builder. */
class CollectionPredicate(private val kind: Int, private val elements: Collection<Any?>) : (Any?) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) = if (kind == 0) value in elements else (value as MutableList<Any?>).retainAll(elements)
}

/** SnapshotStateList's ListIterator: each read and write goes through the list. */
class SnapshotListIterator(private val list: SnapshotMutableList, private var index: Int) : MutableListIterator<Any?> {
    /**
     * Unlike Compose's list iterator, a change made to the list outside this iterator raises no
     * ConcurrentModificationException.
     */
    private var last = -1

    override fun hasNext() = index < list.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return list[last]
    }

    override fun hasPrevious() = index > 0

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        last = --index
        return list[last]
    }

    override fun nextIndex() = index

    override fun previousIndex() = index - 1

    override fun remove() {
        check(last >= 0) { "next or previous first" }
        list.removeAt(last)
        index = last
        last = -1
    }

    override fun set(element: Any?) {
        check(last >= 0) { "next or previous first" }
        list[last] = element
    }

    override fun add(element: Any?) {
        list.add(index++, element)
        last = -1
    }
}

/** The view of [from, to) of a SnapshotMutableList: each read and write goes to the list. */
class SnapshotSubList(private val parent: SnapshotMutableList, private val from: Int, to: Int) : AbstractMutableList<Any?>() {
    /**
     * Changes made to the parent elsewhere raise no ConcurrentModificationException here, unlike
     * Compose's sublist.
     */
    private var end = to

    override val size: Int get() = end - from

    override fun get(index: Int): Any? = parent[from + checked(index, size - 1)]

    override fun set(index: Int, element: Any?): Any? = parent.set(from + checked(index, size - 1), element)

    override fun add(index: Int, element: Any?) {
        parent.add(from + checked(index, size), element)
        end++
    }

    override fun removeAt(index: Int): Any? = parent.removeAt(from + checked(index, size - 1)).also { end-- }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        parent.removeRange(from + fromIndex, from + toIndex)
        end -= toIndex - fromIndex
    }

    private fun checked(index: Int, last: Int) = if (index in 0..last) index else throw IndexOutOfBoundsException("index $index, size $size")
}

/** Reads a SnapshotMutableList back from a parcel: its size, then that many values. */
class SnapshotListCreator : Parcelable.Creator<SnapshotMutableList> {
    override fun createFromParcel(parcel: Parcel): SnapshotMutableList {
        val values = List(parcel.readInt()) { parcel.readValue(SnapshotMutableList::class.java.classLoader) }
        return SnapshotMutableList(PersistentList(values.toPersistentList()))
    }

    override fun newArray(size: Int) = arrayOfNulls<SnapshotMutableList>(size)
}

package unnamed

/*
 * Stand-ins for the Compose runtime internals SubscriptionManager (Compose's observed scope map)
 * names, with the short names it uses: androidx.collection's MutableScatterMap (yz1, which is
 * FlowHelpers' ScatterTable), MutableScatterSet (zz1, FlowHelpers' ScatterBag) and
 * MutableObjectIntMap (sz1), the ScopeMap operations (cs2, handing on to FlowHelpers), the set of
 * changed states (sv2), MutableVector (j02), state objects and derived states (n73, o73, kg0, jg0),
 * the current snapshot's id (u43), Kotlin's areEqual (rg1), a recompose scope (p92), the scope
 * map's owner (w11) and its callback (d20). Snapshots and states here hold only what those calls read.
 */

/**
 * Open addressing over [keys], with one control byte a slot in [metadata] (0x80 empty, 0xFE
 * deleted, below 0x80 full), eight per long; the last group holds seven slots and the sentinel
 * 0xFF. The copies read the two arrays under their short names [a] and [b].
 */
abstract class ScatterSlots {
    @JvmField var metadata: LongArray = LongArray(0)
    @JvmField var keys: Array<Any?> = arrayOfNulls(0)
    @JvmField var a: LongArray = metadata
    @JvmField var b: Array<Any?> = keys
    private var used = 0
    var size = 0
        private set
    val elements: Array<Any?> get() = keys

    protected abstract fun allocateValues(capacity: Int)

    /** Moves the value at [from] of the values [old] (before a rehash) to [to]. */
    protected abstract fun moveValue(old: Any?, from: Int, to: Int)

    protected abstract fun values(): Any?

    protected abstract fun clearValue(index: Int)

    protected fun allocate(atLeast: Int) {
        var capacity = 7
        while (capacity < atLeast) capacity = capacity * 2 + 1
        keys = arrayOfNulls(capacity)
        b = keys
        metadata = LongArray((capacity + 1) / 8 + 1) { EMPTY_BYTES }
        a = metadata
        write(capacity, 0xFF)
        used = 0
        size = 0
        allocateValues(capacity)
    }

    fun clear() = allocate(7)

    private fun capacity() = keys.size

    private fun control(slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3)).toInt() and 0xFF

    private fun write(slot: Int, value: Int) {
        val shift = (slot and 7) shl 3
        metadata[slot shr 3] = metadata[slot shr 3] and (0xFFL shl shift).inv() or (value.toLong() shl shift)
    }

    private fun start(key: Any?) = ((key?.hashCode() ?: 0) and Int.MAX_VALUE) % capacity()

    protected fun find(key: Any?): Int {
        var slot = start(key)
        repeat(capacity()) {
            val c = control(slot)
            if (c == EMPTY) return -1
            if (c < 0x80 && keys[slot] == key) return slot
            slot = (slot + 1) % capacity()
        }
        return -1
    }

    /** The slot holding [key], or the complement of a newly reserved slot for it. */
    fun findInsertIndex(key: Any?): Int {
        find(key).let { if (it >= 0) return it }
        if ((used + 1) * 8 > capacity() * 7) rehash()
        var slot = start(key)
        while (control(slot) < 0x80) slot = (slot + 1) % capacity()
        if (control(slot) == EMPTY) used++
        write(slot, (key?.hashCode() ?: 0) and 0x7F)
        keys[slot] = key
        size++
        return slot.inv()
    }

    private fun rehash() {
        val oldKeys = keys
        val oldValues = values()
        val full = oldKeys.indices.filter { control(it) < 0x80 }
        allocate(if (full.size * 2 > capacity()) capacity() * 2 + 1 else capacity())
        for (i in full) moveValue(oldValues, i, findInsertIndex(oldKeys[i]).inv())
    }

    protected fun removeSlot(index: Int) {
        write(index, 0xFE)
        keys[index] = null
        clearValue(index)
        size--
    }

    /** The keys of the full slots. */
    fun fullKeys(): List<Any?> = keys.indices.filter { control(it) < 0x80 }.map { keys[it] }

    private companion object {
        const val EMPTY = 0x80
        const val EMPTY_BYTES = -0x7f7f7f7f7f7f7f80L
    }
}

/** MutableScatterMap: [values] (short name [c]) beside the keys. */
open class yz1 : ScatterSlots() {
    @JvmField var values: Array<Any?> = arrayOfNulls(0)
    @JvmField var c: Array<Any?> = values

    init {
        allocate(7)
    }

    override fun allocateValues(capacity: Int) {
        values = arrayOfNulls(capacity)
        c = values
    }

    @Suppress("UNCHECKED_CAST")
    override fun moveValue(old: Any?, from: Int, to: Int) {
        values[to] = (old as Array<Any?>)[from]
    }

    override fun values(): Any? = values

    override fun clearValue(index: Int) {
        values[index] = null
    }

    operator fun get(key: Any?): Any? = find(key).let { if (it >= 0) values[it] else null }

    fun g(key: Any?): Any? = get(key)

    /** Whether [key] is held. */
    fun c(key: Any?): Boolean = find(key) >= 0

    fun m(key: Any?, value: Any?) {
        val index = findInsertIndex(key)
        values[if (index < 0) index.inv() else index] = value
    }

    fun remove(key: Any?): Any? = find(key).let { if (it >= 0) removeValueAt(it) else null }

    fun removeValueAt(index: Int): Any? {
        val old = values[index]
        removeSlot(index)
        return old
    }

    fun l(index: Int): Any? = removeValueAt(index)
}

/** MutableScatterSet: the keys are its elements. */
open class zz1 : ScatterSlots() {
    init {
        allocate(7)
    }

    override fun allocateValues(capacity: Int) {}

    override fun moveValue(old: Any?, from: Int, to: Int) {}

    override fun values(): Any? = null

    override fun clearValue(index: Int) {}

    /** Adds [element]; true if it was not there. */
    fun add(element: Any?): Boolean = findInsertIndex(element) < 0

    fun a(element: Any?): Boolean = add(element)

    fun remove(element: Any?): Boolean = find(element).let { if (it >= 0) removeSlot(it); it >= 0 }

    fun isEmpty() = size == 0
}

/** MutableObjectIntMap: an int value [c] beside each key; [b] (key) finds or reserves its slot. */
class sz1 : ScatterSlots() {
    @JvmField var c: IntArray = IntArray(0)

    init {
        allocate(7)
    }

    override fun allocateValues(capacity: Int) {
        c = IntArray(capacity)
    }

    override fun moveValue(old: Any?, from: Int, to: Int) {
        c[to] = (old as IntArray)[from]
    }

    override fun values(): Any? = c

    override fun clearValue(index: Int) {
        c[index] = 0
    }

    fun b(key: Any?): Int = findInsertIndex(key)
}

/** Compose's ScopeMap operations on a map whose keys hold one value or a set of them: FlowHelpers'. */
object cs2 {
    @JvmStatic fun i(): yz1 = FlowHelpers.createObjectMap()

    @JvmStatic fun f(map: yz1, key: Any?, value: Any?) = FlowHelpers.putOrMergeValue(map as ScatterTable, key, value)

    @JvmStatic fun u(map: yz1, key: Any?, value: Any?) = FlowHelpers.removeValue(map as ScatterTable, key, value)

    @JvmStatic fun v(map: yz1, value: Any?) = FlowHelpers.removeByValue(map as ScatterTable, value)
}

/** The set of states a snapshot apply changed, over its scatter set [a]. */
class sv2(@JvmField val a: zz1) : AbstractSet<Any?>() {
    override val size get() = a.size

    override fun iterator() = a.fullKeys().iterator()
}

/** Compose's MutableVector: its content [a] and size [c]. */
class j02(@JvmField var a: Array<Any?>) {
    @JvmField var c = 0

    fun b(element: Any?): Boolean {
        if (c == a.size) a = a.copyOf(maxOf(c * 2, 1))
        a[c++] = element
        return true
    }

    /** Clears the vector. */
    fun g() {
        a.fill(null, 0, c)
        c = 0
    }
}

/** The observed scope map's owner. */
interface w11

/** A callback (tag) bound to its owner. */
class d20(@JvmField val tag: Int, @JvmField val owner: Any?)

/** Compose's StateObject. */
interface n73

/** Compose's StateObjectImpl: the reader kinds (a bit each) that have read it. */
open class o73 : n73 {
    private var readerKinds = 0

    /** Whether a reader of [kind] has read it. */
    fun f(kind: Int) = readerKinds and kind != 0

    /** Records a read by a reader of [kind]. */
    fun g(kind: Int) {
        readerKinds = readerKinds or kind
    }
}

/** Compose's DerivedState: its current record. */
interface kg0 {
    fun i(): jg0
}

/** A derived state's record: the states it was computed from ([e]) and its value ([f]). */
class jg0 {
    @JvmField var e = sz1()
    @JvmField var f: Any? = null
}

/** Compose's currentSnapshot(). */
object u43 {
    @JvmStatic fun j(): ObservedSnapshot = SnapshotRegistry.current()
}

/** Kotlin's Intrinsics.areEqual. */
object rg1 {
    @JvmStatic fun m(first: Any?, second: Any?) = EqualityUtils.areEqual(first, second)
}

/** Compose's RecomposeScope as the scope map sees it: [n] tells whether it is no longer valid. */
interface p92 {
    fun n(): Boolean
}

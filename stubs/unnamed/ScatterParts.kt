package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.ScatterSet

/*
 * Stand-ins for the Compose runtime internals SubscriptionManager (Compose's observed scope map)
 * names beside androidx.collection's scatter maps and sets, with the short names it uses: the set
 * of changed states (sv2), MutableVector (j02), state objects and derived states (n73, o73, kg0,
 * jg0), a recompose scope (p92), the scope map's owner (w11) and its callback (d20); and a scatter
 * set's slot arrays as the Kotlin copies read them. States here hold only what those calls read.
 */

/**
 * A ScatterSet's control bytes and slots, which androidx.collection keeps internal to Kotlin (its
 * inline forEach reads them): the Kotlin copies read them through ScatterInternals.
 */
val ScatterSet<*>.metadata: LongArray get() = ScatterInternals.metadata(this)

val ScatterSet<*>.elements: Array<Any?> get() = ScatterInternals.elements(this)

/** The set of states a snapshot apply changed, over its scatter set [a]. */
class sv2(@JvmField val a: ScatterSet<Any?>) : AbstractSet<Any?>() {
    override val size get() = a.size

    override fun iterator() = a.asSet().iterator()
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
    @JvmField var e: ObjectIntMap<Any?> = MutableObjectIntMap()
    @JvmField var f: Any? = null
}

/** Compose's RecomposeScope as the scope map sees it: [n] tells whether it is no longer valid. */
interface p92 {
    fun n(): Boolean
}

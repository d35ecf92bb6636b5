package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.ScatterSet

/*
 * Stand-ins for the Compose runtime internals SubscriptionManager (Compose's observed scope map)
 * names beside androidx.collection's scatter maps and sets: the set of changed states
 * (ScatterSetWrapper), MutableVector, StateObjectImpl, DerivedState and its record, the scope map's
 * derived-state observer and the OwnerScope of its scopes; and a scatter set's slot arrays as the
 * Kotlin copies read them. States here hold only what those calls read.
 */

/**
 * A ScatterSet's control bytes and slots, which androidx.collection keeps internal to Kotlin (its
 * inline forEach reads them): the Kotlin copies read them through ScatterInternals.
 */
val ScatterSet<*>.metadata: LongArray get() = ScatterInternals.metadata(this)

val ScatterSet<*>.elements: Array<Any?> get() = ScatterInternals.elements(this)

/** Compose's ScatterSetWrapper: the states a snapshot apply changed, its scatter [set] seen as a Set. */
class ScatterSetWrapper(@JvmField val set: ScatterSet<Any?>) : AbstractSet<Any?>() {
    override val size get() = set.size

    override fun iterator() = set.asSet().iterator()
}

/** Compose's MutableVector: its [content] and [size]. */
class MutableVector(@JvmField var content: Array<Any?>) {
    @JvmField var size = 0

    fun add(element: Any?): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(size * 2, 1))
        content[size++] = element
        return true
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}

/** The scope map's DerivedStateObserver (tag 1), bound to its [owner]. */
class DerivedStateObserver(@JvmField val tag: Int, @JvmField val owner: Any?)

/** Compose's StateObjectImpl: the reader kinds (a bit each) that have read it. */
abstract class StateObjectImpl : StateObject {
    private var readerKinds = 0

    /** Whether a reader of [kind] has read it. */
    fun isReadIn(kind: Int) = readerKinds and kind != 0

    /** Records a read by a reader of [kind]. */
    fun recordReadIn(kind: Int) {
        readerKinds = readerKinds or kind
    }
}

/** Compose's DerivedState: its current record. */
interface DerivedState {
    val currentRecord: Record

    /** A derived state's record: the states it was computed from ([dependencies]) and its [currentValue]. */
    class Record {
        @JvmField var dependencies: ObjectIntMap<Any?> = MutableObjectIntMap()
        @JvmField var currentValue: Any? = null
    }
}

/** Compose UI's OwnerScope, a scope the scope map keeps while [isValidOwnerScope] holds. */
interface OwnerScope {
    val isValidOwnerScope: Boolean
}

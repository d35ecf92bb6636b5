package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Stand-in for a listener registry under its lock (WorkManager's Processor as TaskDispatcher 18
 * calls it, and the subscription list DispatchTask 13 edits): the listeners are a state flow of a
 * list, iterated as its current value.
 */

/** The lock and listener state a subscription is removed from. */
class ListenerRegistry(@JvmField val listeners: ListenerState) {
    @JvmField val lock = Any()
}

/** A state flow of a list, iterated as its current value. */
class ListenerState(initial: List<Any?>) : Iterable<Any?> {
    private val flow = MutableStateFlow(initial)

    fun getValue(): Any? = flow.value

    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, value: Any?): Boolean =
        if (expected == null) { flow.value = value as List<Any?>; true } else flow.compareAndSet(expected as List<Any?>, value as List<Any?>)

    override fun iterator() = flow.value.iterator()
}

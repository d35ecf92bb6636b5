package unnamed

/*
 * Stand-ins for the Compose runtime scatter-map internals JobMap uses: an int-keyed open-addressing
 * map (keys, values and the control bytes of its groups), buckets, and the jobs with their
 * cancellation handles and states. Job is nested in JobEntries so that it does not hide
 * kotlinx.coroutines' Job from the package.
 */

/** A map of jobs that can cancel them all. */
abstract class MapBase {
    abstract fun cancelAll()
}

/** An int-keyed scatter map: empty, all its control bytes marking empty slots. */
class LongHashMap<V> {
    @JvmField var keys = IntArray(0)
    @JvmField var values = arrayOfNulls<Any>(0)
    @JvmField var metadata = longArrayOf(-0x7f7f7f7f7f7f7f01L)
}

/** A scatter map's value list. */
class Bucket<T> {
    @JvmField var content = arrayOfNulls<Any>(0)
    @JvmField var size = 0
}

fun interface Cancellable {
    fun cancel()
}

/** A job's state: cancelled, active, and a cancel request. */
open class JobState {
    @JvmField var cancelled = false
    @JvmField var active = true
    @JvmField var cancelRequested = false

    open fun requestCancel() { cancelRequested = true }
}

class JobEntries {
    /** A job with its cancellation handle and the owner holding its state. */
    class Job(@JvmField val owner: Owner) {
        @JvmField var handle: Cancellable? = null
    }

    class Owner(@JvmField var state: Any?)
}

package unnamed

import android.os.Handler
import android.os.Looper
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/*
 * Stand-ins for the Compose Recomposer parts that CacheFlushCoroutine (its recomposition loop) names.
 * No composer runs here: a frame applies the compositions whose changes wait in the Recomposer
 * (RecomposeEngine in CoroutineTaskParts.kt, whose runner CoroutineTask 2 runs this loop on), and the
 * collections are androidx.collection's.
 */

/**
 * Compose's ControlledComposition as the recomposer reaches it: [invalidate] asks for a recomposition,
 * [detach] abandons its changes, [flush] marks them applied.
 */
interface CacheEntry {
    fun invalidate()

    fun detach()

    fun flush()
}

/** Compose's MovableContentStateReference. */
class CacheEvent

/** Compose's MovableContentState. */
class EventState

typealias EventPair = Pair<Any?, Any?>

/** androidx.collection's MutableObjectList: [content] holds [size] items. */
class EventList(capacity: Int) {
    @JvmField var content = arrayOfNulls<Any?>(capacity)
    @JvmField var size = 0

    fun add(element: Any?): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(4, size * 2))
        content[size++] = element
        return true
    }
}

object EventLists {
    @JvmField val EMPTY = EventList(0)
}

/** Flattens the removed references into one list. */
object EventSnapshots {
    @JvmStatic fun of(items: List<Any?>) = EventList(items.size).apply { items.forEach { add(it) } }
}

/** The movable content states available, by content and by container. */
class EventIndex {
    @JvmField val byKey = MutableScatterMap<Any?, Any?>()
    @JvmField val byValue = MutableScatterMap<Any?, Any?>()
}

/** Posts callbacks to the main thread. */
class Notifier {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(callback: Runnable) = handler.post(callback)
}

/** The frame-end queue: its count of waiters and where its callbacks run. */
class FlushSignal {
    @JvmField val counter = Counter(0)
    @JvmField val notifier = Notifier()
}

/** Kind 5 of a merged-lambda class: the frame-end callback; nothing waits on a frame's end here. */
class FlushCallback(private val kind: Int) : Runnable {
    override fun run() {}
}

/**
 * The loop's frame: the waiting compositions are applied; when one fails, all are abandoned and the
 * frame's collections released (CacheFlushCoroutine.releaseAll).
 */
class FlushFrameTask(
    private val cache: RecomposeEngine,
    private val modified: MutableScatterSet<Any?>,
    private val composed: MutableScatterSet<Any?>,
    private val toRecompose: MutableList<Any?>,
    private val toInsert: MutableList<Any?>,
    private val toLateApply: MutableScatterSet<Any?>,
    private val toApply: MutableList<Any?>,
    private val toComplete: MutableScatterSet<Any?>,
    private val modifiedView: ScatterSetWrapper,
) : (Long) -> kotlin.Unit {
    override fun invoke(frameTimeNanos: Long) {
        synchronized(cache.lock) {
            toApply.addAll(cache.pending)
            cache.pending.clear()
        }
        try {
            for (entry in toApply) (entry as CacheEntry).flush()
            toApply.clear()
        } catch (e: Exception) {
            CacheFlushCoroutine.releaseAll(cache, toRecompose, toInsert, toApply, toLateApply, toComplete, modified, composed)
            throw e
        }
    }
}

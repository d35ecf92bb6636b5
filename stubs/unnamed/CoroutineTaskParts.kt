package unnamed

import androidx.activity.BackEventCompat
import androidx.collection.MutableScatterMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/*
 * Stand-ins for the library internals CoroutineTask's bodies name, only the members it calls:
 * Compose's Recomposer as its runner uses it (run state, running-recomposer set, apply observer),
 * a float state, the navigation back-gesture parts, and SeekableTransitionState with its seek
 * animation (the fraction runs from where it stands to 1 over the transition's duration, frame by
 * frame). Snapshots and frame clocks are the ones already here (Snapshots, FrameAwaiter).
 */

/** The handle of a registered apply observer. */
typealias ObserverHandle = ObserverHandleLambda

/** Compose's MonotonicFrameClock. */
typealias FrameClock = FrameAwaiter

object FrameClocks {
    /** The frame clock of [context]. */
    fun from(context: CoroutineContext): FrameAwaiter =
        context[FrameClockKey.KEY] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext.")
}

/** withFrameNanos: [onFrame]'s result for the next frame's time. */
suspend fun <R> FrameAwaiter.awaitFrame(onFrame: (Long) -> R): R = await(onFrame)

/** Compose's MutableFloatState. */
class Channel(@JvmField var floatValue: Float = 0f)

/** Recomposer.State, in order. */
enum class RunState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** A composition the recomposer knows, invalidated when a runner starts. */
typealias KnownComposition = CacheEntry

/** The recomposer's body on its runner: (scope, frame clock), CacheFlushCoroutine's loop. */
typealias CacheFlush = suspend (CoroutineScope, FrameClock) -> kotlin.Unit

/**
 * Compose's Recomposer (CacheFlushCoroutine's engine): its state under [stateLock], the changes
 * applied since, the compositions with changes to apply ([pending]) and the set of running recomposers.
 */
open class RecomposeEngine {
    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val runState = MutableStateFlow(RunState.Inactive)
    @JvmField var runnerJob: Job? = null
    @JvmField val runningInfo = Any()
    @JvmField val compositions = ArrayList<KnownComposition>()
    @JvmField val changes = LinkedHashSet<Any?>()
    val lock get() = stateLock
    @JvmField var workContinuation: CancellableContinuation<kotlin.Unit>? = null
    @JvmField val pending = ArrayList<CacheEntry>()
    @JvmField val failed = ArrayList<CacheEntry>()
    @JvmField val trackedEvents = ArrayList<Any?>()
    @JvmField val eventIndex = EventIndex()
    @JvmField val pendingReferences = MutableScatterMap<Any?, Any?>()
    @JvmField val eventStates = MutableScatterMap<Any?, Any?>()
    @JvmField val flushSignal = FlushSignal()
    @JvmField val pendingEvents = ArrayList<Any?>()

    fun hasPendingWork() = synchronized(stateLock) { changes.isNotEmpty() || pending.isNotEmpty() }

    /** A composition whose changes failed is left out of later frames. */
    fun discard(entry: CacheEntry) {
        pending.remove(entry)
        failed.add(entry)
    }

    fun knownCompositions(): List<KnownComposition> = ArrayList(compositions)

    /** Derives the run state from the runner and the pending changes (a shutting down state stays). */
    fun updateStateLocked() {
        if (runState.value <= RunState.ShuttingDown) return
        runState.value = when {
            runnerJob == null -> if (changes.isEmpty()) RunState.Inactive else RunState.InactivePendingWork
            changes.isEmpty() -> RunState.Idle
            else -> RunState.PendingWork
        }
    }

    companion object {
        @JvmField val runningEngines = MutableStateFlow(OrderedSet.EMPTY)

        /** Whether a frame has work: no reads are tracked here, so applied changes make every known composition pending. */
        @JvmStatic fun collectChanges(engine: RecomposeEngine) = synchronized(engine.stateLock) {
            if (engine.changes.isNotEmpty()) {
                engine.compositions.filterNot { it in engine.pending }.forEach { engine.pending.add(it) }
                engine.changes.clear()
                engine.updateStateLocked()
            }
            engine.pending.isNotEmpty()
        }
    }
}

/** The recomposer's apply observer: applied changes are pending work while it runs. */
class EngineObserver(private val kind: Int, private val engine: RecomposeEngine) : (Set<Any?>) -> kotlin.Unit {
    override fun invoke(changed: Set<Any?>) {
        // The loop waiting for work is woken outside the lock.
        synchronized(engine.stateLock) {
            if (engine.runState.value >= RunState.Idle) {
                engine.changes.addAll(changed)
                engine.updateStateLocked()
                engine.workContinuation.also { engine.workContinuation = null }
            } else {
                null
            }
        }?.resume(kotlin.Unit)
    }
}

/** The end marker of an [OrderedSet]'s links. */
class EndOfChain private constructor() {
    companion object {
        @JvmField val INSTANCE = EndOfChain()
    }
}

/** An element's neighbours in an [OrderedSet]. */
class Link(@JvmField val previous: Any?, @JvmField val next: Any?)

/** A persistent map of links: put and remove give a new map. */
class LinkMap(private val map: Map<Any?, Link>) {
    fun containsKey(key: Any?) = map.containsKey(key)
    operator fun get(key: Any?) = map[key]
    fun put(key: Any?, link: Link) = LinkMap(map + (key to link))
    fun remove(key: Any?) = LinkMap(map - key)
    fun isEmpty() = map.isEmpty()
}

/** A persistent insertion-ordered set: first, last, and each element's links. */
class OrderedSet(@JvmField val first: Any?, @JvmField val last: Any?, @JvmField val links: LinkMap) {
    fun isEmpty() = links.isEmpty()

    /** This set without [element], its neighbours linked to each other. */
    fun remove(element: Any?): OrderedSet {
        val link = links[element] ?: return this
        val end = EndOfChain.INSTANCE
        var map = links.remove(element)
        if (link.previous !== end) map = map.put(link.previous, Link(map[link.previous]!!.previous, link.next))
        if (link.next !== end) map = map.put(link.next, Link(link.previous, map[link.next]!!.next))
        if (map.isEmpty()) return EMPTY
        return OrderedSet(if (first == element) link.next else first, if (last == element) link.previous else last, map)
    }

    companion object {
        @JvmField val EMPTY = OrderedSet(EndOfChain.INSTANCE, EndOfChain.INSTANCE, LinkMap(emptyMap()))
    }
}

/** The running recomposers' registry: a runner takes its info off when it ends. */
object EngineRegistry {
    fun remove(info: Any?) {
        while (true) {
            val current = RecomposeEngine.runningEngines.value
            val updated = current.remove(info)
            if (current === updated || RecomposeEngine.runningEngines.compareAndSet(current, updated)) return
        }
    }
}

/** Navigation's back stack entry. */
class StackEntry

/** The navigator's transition calls (ComposeNavigator); this host keeps no back stack, so there is nothing to prepare or pop. */
fun StateHolder.prepareEntry(entry: StackEntry) = kotlin.Unit

fun StateHolder.completeEntry(entry: StackEntry, saveState: Boolean) = kotlin.Unit

/** Collects the back gesture's events: the gesture is in progress, at the event's progress. */
class ProgressCollector(
    private val progress: ValueHolder<List<StackEntry>>,
    private val downloading: ValueHolder<Boolean>,
    private val channel: Channel,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (progress.value.size > 1) {
            downloading.value = true
            channel.floatValue = (value as BackEventCompat).progress
        }
    }
}

/** Compose's AnimationVector1D. */
class Vector1D(@JvmField var value: Float) {
    /**
     * [index] is not read, so any index sets the value; AnimationVector1D sets it only for index
     * 0.
     */
    fun set(index: Int, value: Float) {
        this.value = value
    }
}

/** A seek's animation spec: the velocity at a play time. */
fun interface SeekSpec {
    fun velocityAt(playTimeNanos: Long, start: Vector1D, end: Vector1D, initialVelocity: Vector1D): Vector1D
}

/** SeekableTransitionState's seek animation: from [start] to 1 in [remainingNanos]. */
class SeekAnimation {
    @JvmField var spec: SeekSpec? = null
    @JvmField var isComplete = false
    @JvmField var start = 0f
    @JvmField val startVector = Vector1D(0f)
    @JvmField var durationNanos = 0L
    @JvmField var playTimeNanos = 0L
    @JvmField var velocityVector: Vector1D? = null
    @JvmField var remainingNanos = 0L
}

/** Compose's SeekableTransitionState: current and target states, the seek fraction and its animation over the transition. */
class Animator(initial: Any?, @JvmField val transition: FilterState) {
    @JvmField val currentState = MutableState(initial)
    @JvmField val targetState = MutableState(initial)
    @JvmField val mutex = Mutex()
    @JvmField var pendingTarget: Any? = initial
    @JvmField var lastFrameNanos = Long.MIN_VALUE
    @JvmField val fraction = Channel()
    @JvmField var seekAnimation: SeekAnimation? = null
    @JvmField var totalDurationNanos = 0L
    @JvmField val frameCallback: (Long) -> kotlin.Unit = { lastFrameNanos = it }

    fun setProgress(progress: Float) {
        fraction.floatValue = progress
    }

    /** The transition's target. */
    fun applyState(state: Any?) {
        targetState.value = state
        transition.set(state)
    }

    suspend fun awaitNextFrame() = FrameClocks.from(coroutineContext).awaitFrame(frameCallback)

    companion object {
        @JvmField val defaultVelocity = Vector1D(0f)
        @JvmField val endVector = Vector1D(1f)

        /** Ends a running seek where it stands. */
        fun reset(animator: Animator) {
            animator.seekAnimation = null
            animator.lastFrameNanos = Long.MIN_VALUE
        }

        fun prepareAnimation(animator: Animator) {
            animator.pendingTarget = animator.currentState.value
        }

        /** Runs the seek: each frame moves the fraction toward 1 until its time is up. */
        suspend fun runAnimation(animator: Animator) {
            val seek = animator.seekAnimation ?: return
            var startNanos = Long.MIN_VALUE
            while (!seek.isComplete) {
                animator.awaitNextFrame()
                if (startNanos == Long.MIN_VALUE) startNanos = animator.lastFrameNanos - seek.playTimeNanos
                seek.playTimeNanos = animator.lastFrameNanos - startNanos
                seek.isComplete = seek.playTimeNanos >= seek.remainingNanos
                animator.fraction.floatValue = if (seek.isComplete) 1f else
                    seek.start + (1f - seek.start) * seek.playTimeNanos / seek.remainingNanos
                animator.transition.setPlayTime((animator.fraction.floatValue * animator.totalDurationNanos).toLong())
            }
        }

        fun completeAnimation(animator: Animator) {
            animator.seekAnimation = null
            animator.currentState.value = animator.targetState.value
        }
    }
}

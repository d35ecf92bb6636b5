/*
 * Runs one of four suspending jobs chosen by a fixed kind code: a repository check request, a flow
 * collection that prepares and completes the top stack entries, a recomposition run that registers
 * its engine for as long as it runs, or a seek-and-run animation toward a target value. The task
 * keeps its arguments untyped and each branch casts them as it needs, so a mismatched argument
 * fails with ClassCastException only when run is called.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

// Runs one of four coroutine bodies, chosen by kind; input is the argument the body is started with.
class CoroutineTask(
    private val kind: Int,
    private var value: Any?,
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private var fourthArg: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? {
        // Kind 0 takes the channel from input, kind 1 the flow and kind 2 the scope; any other
        // kind goes to the frame branch, which ignores input and uses value.
        return when (kind) {
            0 -> (firstArg as ApiRepository).checkRepository(
                input as String,
                secondArg as String,
                thirdArg as String,
                fourthArg as String,
            )

            1 -> collectApkDownload(
                firstArg as StateHolder,
                secondArg as ValueHolder<List<StackEntry>>,
                input as Flow<Any?>,
                thirdArg as Channel,
                fourthArg as ValueHolder<Boolean>,
            )

            2 -> (secondArg as RecomposeEngine).runRecomposition(
                input as CoroutineScope,
                thirdArg as CacheFlush,
                fourthArg as FrameClock,
            )

            else -> collectFrame(
                thirdArg as Animator,
                fourthArg as FilterState,
                value,
            )
        }
    }
}

private suspend fun ApiRepository.checkRepository(
    channel: String,
    bundleId: String,
    domains: String,
    token: String,
): Any? {
    // The path is the channel followed by the configured check path, e.g. "v2/" and "check" give
    // "v2/check"; an empty token is sent as null.
    val urlPath = channel + config.checkUpdatePath
    return api.check(urlPath, bundleId, domains, token.takeIf { it.isNotEmpty() })
}

/**
 * Claims the engine for the scope's Job, registers an apply observer and the engine info,
 * invalidates known compositions, then suspends in block; the finally undoes the claim and
 * observer however block exits.
 */
private suspend fun RecomposeEngine.runRecomposition(
    scope: CoroutineScope,
    block: CacheFlush,
    frameClock: FrameClock,
): Any {
    val context = scope.coroutineContext
    // error throws IllegalStateException, so a scope without a Job can't run the engine.
    val job = context[Job] ?: error("Current context doesn't contain Job in it: $context")
    // A stored close cause is rethrown first, then shut-down and already-running states are
    // rejected, so at most one runner job is set at a time.
    synchronized(stateLock) {
        closeCause?.let { throw it }
        if (runState.value <= RunState.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        runnerJob = job
        updateStateLocked()
    }

    val applyObserver = EngineObserver(7, this)
    Snapshots.advance(Snapshots.noOpObserver)
    synchronized(Snapshots.lock) {
        // The observer list is replaced by a new list under Snapshots.lock.
        Snapshots.applyObservers = Snapshots.applyObservers + applyObserver
    }
    val unregister = ObserverHandle(12, applyObserver)

    // Appends this engine's info to the shared ordered set of running engines, retrying until the swap succeeds.
    val info = runningInfo
    var current: OrderedSet
    var updated: OrderedSet
    // If info is already present current and updated are the same object and the loop ends without
    // writing; otherwise a failed compareAndSet rereads and rebuilds.
    do {
        current = RecomposeEngine.runningEngines.value
        val end = EndOfChain.INSTANCE
        val links = current.links
        updated = if (links.containsKey(info)) {
            current
        } else if (current.isEmpty()) {
            // A lone entry is both first and last, linked to the end marker on both sides.
            OrderedSet(info, info, links.put(info, Link(end, end)))
        } else {
            // E.g. adding C to A→B gives first A, last C, B linked (A, C) and C linked (B, end).
            val last = current.last
            val lastLink = links[last]!!
            OrderedSet(
                current.first,
                info,
                links.put(last, Link(lastLink.previous, info)).put(info, Link(last, end)),
            )
        }
    } while (current !== updated && !RecomposeEngine.runningEngines.compareAndSet(current, updated))

    try {
        // The list is taken under the lock; invalidation runs after the lock is released.
        val compositions = synchronized(stateLock) { knownCompositions() }
        for (i in 0 until compositions.size) {
            compositions[i].invalidate()
        }
        // coroutineScope returns only when block and all its children finish, so the cleanup runs
        // after that or on failure or cancellation.
        coroutineScope { block.invoke(this, frameClock) }
    } finally {
        unregister.dispose()
        synchronized(stateLock) {
            // The runner is cleared only if it is still this job, so a later runner's claim stays.
            if (runnerJob === job) {
                runnerJob = null
            }
            updateStateLocked()
        }
        EngineRegistry.remove(runningInfo)
    }
    return Unit
}

private suspend fun collectApkDownload(
    tracker: StateHolder,
    progress: ValueHolder<List<StackEntry>>,
    bookmarks: Flow<Any?>,
    channel: Channel,
    downloading: ValueHolder<Boolean>,
): Any {
    var lastEntry: StackEntry? = null
    // With fewer than two entries nothing is prepared; index size - 2 is the entry just below the
    // last.
    if (progress.value.size > 1) {
        channel.floatValue = 0f
        lastEntry = progress.value.lastOrNull()
        tracker.prepareEntry(lastEntry!!)
        tracker.prepareEntry(progress.value[progress.value.size - 2])
    }
    try {
        bookmarks.collect(ProgressCollector(progress, downloading, channel))
        // Reached only when the flow completes normally; the last entry is then completed with
        // false.
        if (progress.value.size > 1) {
            downloading.value = false
            tracker.completeEntry(lastEntry!!, false)
        }
    } catch (e: CancellationException) {
        // Cancellation is caught and not rethrown, so after clearing the flag the function returns
        // Unit.
        if (progress.value.size > 1) downloading.value = false
    }
    return Unit
}

/**
 * Snaps the animator to value if it differs, waits a frame when a different target is pending,
 * and, below full fraction, sets up a seek from the current fraction to the end before running it.
 */
private suspend fun collectFrame(
    animator: Animator,
    state: FilterState,
    value: Any?,
): Any {
    val current = animator.currentState.value
    // The animator is reset with progress and play time zeroed, the old current state applied, and
    // value then made current.
    if (value != current) {
        Animator.reset(animator)
        animator.setProgress(0f)
        state.set(value)
        state.setPlayTime(0L)
        animator.applyState(current)
        animator.currentState.value = value
    }

    val mutex = animator.mutex
    // pendingTarget is read under the mutex, which finally releases even if the read throws.
    mutex.lock()
    val pending = try {
        animator.pendingTarget
    } finally {
        mutex.unlock(null)
    }

    if (value != pending) {
        // Lets a frame pass before preparing the animation.
        if (animator.lastFrameNanos == Long.MIN_VALUE) {
            FrameClocks.from(coroutineContext).awaitFrame(animator.frameCallback)
        } else {
            animator.awaitNextFrame()
        }
        Animator.prepareAnimation(animator)
    }

    // Returns early when the target already equals value, skipping the run.
    if (animator.targetState.value == value) {
        return Unit
    }
    val fraction = animator.fraction
    if (fraction.floatValue < 1f) {
        var seek = animator.seekAnimation
        // A missing seek or one with a spec is rebuilt; an existing seek without a spec is kept as
        // it is.
        if (seek == null || seek.spec != null) {
            var velocity = Animator.defaultVelocity
            val spec = seek?.spec
            if (spec != null) {
                velocity = spec.velocityAt(
                    seek!!.playTimeNanos,
                    seek.startVector,
                    Animator.endVector,
                    seek.velocityVector ?: velocity,
                )
            } else if (seek != null && seek.playTimeNanos != 0L) {
                // E.g. 500,000,000 ns is 0.5 s, giving velocity 2; a Long.MIN_VALUE duration falls
                // back to the animator total, and a zero or negative length keeps the default.
                val durationNanos = seek.durationNanos
                val seconds = (if (durationNanos == Long.MIN_VALUE) animator.totalDurationNanos else durationNanos) / 1E9f
                if (!(seconds <= 0f)) {
                    velocity = Vector1D(1f / seconds)
                }
            }
            if (seek == null) {
                seek = SeekAnimation()
            }
            val startVector = seek.startVector
            seek.spec = null
            seek.isComplete = false
            seek.start = fraction.floatValue
            startVector.set(0, fraction.floatValue)
            val duration = animator.totalDurationNanos
            seek.durationNanos = duration
            seek.playTimeNanos = 0L
            seek.velocityVector = velocity
            // The unplayed share of the total: fraction 0.25 over 400,000,000 ns leaves
            // 300,000,000 ns.
            seek.remainingNanos = ((1.0 - fraction.floatValue) * duration).roundToLong()
            animator.seekAnimation = seek
        }
    }
    Animator.runAnimation(animator)

    // After the run the animator applies value, completes and resets progress to 0.
    animator.applyState(value)
    Animator.completeAnimation(animator)
    animator.setProgress(0f)
    return Unit
}

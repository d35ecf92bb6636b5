package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation

/*
 * Stand-ins for the Compose runtime frame clock parts that FrameAwaiter names: the UI dispatcher's
 * shared choreographer callback, a frame source with its scheduler and requests, the latch that
 * gates a paused clock, the clock's context key and the cancellation handlers.
 */

/** Compose's AndroidUiDispatcher: callbacks queued for its choreographer run in one frame callback. */
class UiDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField val lock = Any()
    @JvmField val pendingCallbacks = ArrayList<Choreographer.FrameCallback>()
    @JvmField var frameScheduled = false
    @JvmField val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val callbacks = synchronized(lock) {
            frameScheduled = false
            ArrayList(pendingCallbacks).also { pendingCallbacks.clear() }
        }
        callbacks.forEach { it.doFrame(frameTimeNanos) }
    }
}

/** Resumes the awaiting coroutine with onFrame's result for the frame's time. */
class ResumingFrameCallback<R>(
    private val continuation: CancellableContinuation<R>, private val clock: FrameAwaiter, private val onFrame: (Long) -> R,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
}

/** Removes a cancelled frame callback: kind 2 from the dispatcher's queue, else from the clock's choreographer. */
class FrameCancelHandler(private val kind: Int, private val target: Any, private val callback: Choreographer.FrameCallback) :
    (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 2) {
            val dispatcher = target as UiDispatcher
            synchronized(dispatcher.lock) { dispatcher.pendingCallbacks.remove(callback) }
        } else {
            ((target as FrameAwaiter).source as Choreographer).removeFrameCallback(callback)
        }
    }
}

/** Compose's BroadcastFrameClock: the requests waiting for its next frame. */
class FrameSource {
    @JvmField val requests = ArrayList<FrameRequest>()
}

/** One awaiter of a frame: its continuation and what it computes from the frame time. */
class FrameRequest {
    @JvmField var continuation: CancellableContinuation<*>? = null
    @JvmField var onFrame: ((Long) -> Any?)? = null
}

/** Registers a request with a frame source; the registration takes it off again. */
class FrameScheduler(private val kind: Int) {
    fun schedule(request: FrameRequest, source: FrameSource): kotlinx.coroutines.DisposableHandle {
        synchronized(source.requests) { source.requests.add(request) }
        return kotlinx.coroutines.DisposableHandle { synchronized(source.requests) { source.requests.remove(request) } }
    }
}

/** Disposes a registration when the awaiting coroutine is cancelled. */
class DisposeHandler(private val kind: Int, private val registration: kotlinx.coroutines.DisposableHandle) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) = registration.dispose()
}

/** Compose's Latch: awaiters wait until it opens. */
class Latch(private val kind: Int) {
    @JvmField val lock = Any()
    @JvmField var isOpen = true
    @JvmField var awaiters: MutableList<Any?> = ArrayList()
}

/** Takes a cancelled awaiter off the latch. */
class AwaiterRemover(private val kind: Int, private val latch: Latch, private val awaiter: Any?) : (Throwable?) -> kotlin.Unit {
    override fun invoke(cause: Throwable?) {
        synchronized(latch.lock) { latch.awaiters.remove(awaiter) }
    }
}

/** The frame clock's context key. */
object FrameClockKey {
    @JvmField val KEY = object : CoroutineContext.Key<FrameAwaiter> {}
}

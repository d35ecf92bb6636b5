/*
 * Provides a coroutine context element that suspends its caller until a frame arrives and passes
 * onFrame along, using one of three strategies fixed at construction by kind. The source and
 * coordinator fields are typed as Any and cast inside await according to kind. Each constructor
 * therefore pairs them: kind 0 gets a Choreographer and a UiDispatcher, kind 1 gets a FrameSource
 * and a new FrameScheduler, and kind 2 gets a delegate FrameAwaiter and a new Latch. In kinds 0
 * and 1, and in kind 2 whenever it suspends, a cancellation handler is attached for what was
 * registered. Kind 2 waits on its latch and then calls the delegate's await.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock element; [kind] selects how a frame is awaited:
 * 0 posts to a [Choreographer], sharing the dispatcher's frame callback when it uses the same one,
 * 1 registers with a [FrameScheduler], 2 waits on a [Latch] and then delegates to another [FrameAwaiter].
 */
class FrameAwaiter : CoroutineContext.Element {
    /**
     * Selects the branch taken in await and fixes what source and coordinator hold, so the casts
     * there throw if these three fields disagree.
     */
    val kind: Int
    val source: Any
    val coordinator: Any

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher) {
        kind = 0
        source = choreographer
        coordinator = dispatcher
    }

    constructor(frameSource: FrameSource) {
        kind = 1
        source = frameSource
        coordinator = FrameScheduler(0)
    }

    constructor(delegate: FrameAwaiter) {
        kind = 2
        source = delegate
        // Each kind-2 instance creates its own latch, so waiters queue per instance rather than
        // globally.
        coordinator = Latch(4)
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey.KEY

    suspend fun <R> await(onFrame: (Long) -> R): R {
        when (kind) {
            0 -> {
                val dispatcher = coordinator as UiDispatcher
                return suspendCancellableCoroutine { cont ->
                    val callback = ResumingFrameCallback(cont, this, onFrame)
                    // When the dispatcher drives the same choreographer, the callback joins the
                    // dispatcher's shared list, and frameScheduled, checked under the lock, makes
                    // sure only one frame callback is posted however many waiters arrive.
                    if (dispatcher.choreographer == source) {
                        synchronized(dispatcher.lock) {
                            dispatcher.pendingCallbacks.add(callback)
                            if (!dispatcher.frameScheduled) {
                                dispatcher.frameScheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                            }
                        }
                        // Cancellation is tied to the dispatcher here because the callback sits in
                        // its list rather than being posted to the choreographer.
                        cont.invokeOnCancellation(FrameCancelHandler(2, dispatcher, callback))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        cont.invokeOnCancellation(FrameCancelHandler(3, this, callback))
                    }
                }
            }
            1 -> {
                return suspendCancellableCoroutine { cont ->
                    val scheduler = coordinator as FrameScheduler
                    val request = FrameRequest()
                    request.continuation = cont
                    request.onFrame = onFrame
                    // The registration returned by the scheduler is what gets disposed if the
                    // coroutine is cancelled before the frame.
                    val registration = scheduler.schedule(request, source as FrameSource)
                    cont.invokeOnCancellation(DisposeHandler(0, registration))
                }
            }
            else -> {
                val latch = coordinator as Latch
                // If the latch is already open, no suspension happens and the call goes straight
                // to the delegate.
                val open = synchronized(latch.lock) { latch.isOpen }
                if (!open) {
                    // Otherwise the continuation is queued in awaiters under the same lock, and
                    // removed again on cancellation.
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(cont)
                        }
                        cont.invokeOnCancellation(AwaiterRemover(1, latch, cont))
                    }
                }
                // Runs after the latch has opened; the delegate may itself be of any kind,
                // including another latch.
                return (source as FrameAwaiter).await(onFrame)
            }
        }
    }
}

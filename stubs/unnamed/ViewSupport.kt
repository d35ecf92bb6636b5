package unnamed

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import com.productwv.index98.app.R

/*
 * Stand-ins for the Compose view-pooling and androidx.core window-insets-animation internals the
 * helpers name (AbstractComposeView, PoolingContainer, WindowInsetsAnimationCompat and
 * its callback, WindowInsetsCompat), and Kotlin's Lambda base: the members those helpers call.
 */

/** kotlin.jvm.internal.Lambda. */
abstract class LambdaBase(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/** A registration that can be undone. */
interface Disposable {
    fun dispose(): Any?
}

/** AbstractComposeView: the view that hosts a composition. */
abstract class HostView(context: Context) : FrameLayout(context)

/** The host view's attach-state listener. */
interface AttachListener : View.OnAttachStateChangeListener

/** A PoolingContainerListener; also Room's InvalidationTracker.Observer, with the tables it observes. */
open class Observer(@JvmField val tables: Array<String> = emptyArray()) {
    /**
     * The body here is empty. Room declares InvalidationTracker.Observer.onInvalidated abstract,
     * so a real observer must override it.
     */
    open fun onInvalidated(tables: Set<String>) {}
}

/** PoolingContainer's listener holder, kept in the view's tag. */
class ViewTags {
    @JvmField val listeners = ArrayList<Observer>()

    companion object {
        @JvmStatic
        fun get(view: View): ViewTags =
            view.getTag(R.id.pooling_container_listener_holder_tag) as? ViewTags
                ?: ViewTags().also { view.setTag(R.id.pooling_container_listener_holder_tag, it) }
    }
}

/** WindowInsetsCompat. */
open class InsetsState

/** WindowInsetsAnimationCompat. */
open class InsetsAnimation

/** WindowInsetsAnimationCompat.Callback: dispatch mode 0 stops the event at its view. */
abstract class InsetsAnimationCallback(@JvmField val dispatchMode: Int) {
    @JvmField var dispatchedInsets: InsetsState? = null

    abstract fun onPrepare(animation: InsetsAnimation)
    abstract fun onStart(animation: InsetsAnimation)
    abstract fun onProgress(insets: InsetsState, runningAnimations: List<*>): InsetsState
    abstract fun onEnd(animation: InsetsAnimation, operation: LockedOperation?)
}

/** The on-apply-insets listener kept in the view's tag, holding its callback. */
class InsetsCallbackTag(@JvmField val callback: InsetsAnimationCallback)

/** WindowInsetsAnimationCompat.Impl: type mask, interpolator and duration. */
open class InsetsAnimationImpl(
    @JvmField val typeMask: Int,
    @JvmField val interpolator: Interpolator?,
    @JvmField val durationMillis: Long,
)

/** A cached curve of the insets animation. */
class CurveSpec(@JvmField val kind: Int)

/** An operation run under a lock: the lock ([SyncLock]) and the [Updater] it changes. */
interface LockedOperation {
    val mutex: Any
    val updater: Any

    fun execute(entry: TaskEntry?, mode: Int)
}

/** A sampling-rate source: its current rate (or null) and a refresh. */
interface Sampler {
    fun sample(): Double?

    suspend fun awaitSample()
}

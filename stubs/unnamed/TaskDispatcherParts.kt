package unnamed

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.StrictMode
import android.util.LongSparseArray
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicMarkableReference

/*
 * Stand-ins for the library internals TaskDispatcher's kinds name, only the members it calls:
 * futures (handing on to WorkManager's SettableFuture), WorkManager's work cancellation and
 * listeners, Firebase components' deferred provider and lazy set, Crashlytics' user id, Play
 * services' task source, data transport's upload, and the small callbacks the kinds call.
 */

/** A value a [FutureWrapper] completes with. */
typealias ResultValue = Any

/** A future that follows a source future ([pendingFuture]): cancelled or failed with it, then completed. */
class FutureWrapper {
    @JvmField var pendingFuture: ListenableFuture<out Any?>? = null
    @JvmField val result: SettableFuture<Any?> = SettableFuture.create()

    fun cancel(mayInterruptIfRunning: Boolean) = result.cancel(mayInterruptIfRunning)

    fun setException(throwable: Throwable?) = result.setException(throwable ?: NullPointerException())

    /** Has no effect once cancelled or failed. */
    fun complete(value: ResultValue?) = result.set(value)
}

object FutureUtils {
    /** Guava's getUninterruptibly: the result, waiting through interrupts and restoring them after. */
    @JvmStatic fun getResult(future: Future<out Any?>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}

/** Compose's hand-off of translated view states; no view shows translations on this host, so none is restored. */
fun restoreState(holder: StateHolder, states: LongSparseArray<*>?) = kotlin.Unit

/** WorkManager (CancelWorkRunnable's owner). */
typealias OwnerWrapper = WorkManagerImpl

object RequestIds {
    /** Cancels the work with id [requestId]. */
    @JvmStatic fun process(workManager: OwnerWrapper, requestId: String) {
        workManager.cancelWorkById(UUID.fromString(requestId))
    }
}

/** A host whose handler runs its tasks. */
class Context2(@JvmField val handler: Handler)

typealias PendingTask<T> = Callable<T>

/** Runs a pending task on its host's thread. */
class ContextTask(private val kind: Int, private val task: PendingTask<Any?>?, private val host: Context2) : Runnable {
    override fun run() {
        task?.call()
    }
}

/** Firebase components' Provider. */
fun interface Value<T> {
    fun get(): T
}

fun interface ProvidedHandler<T> {
    fun onProvided(provider: Value<T>)
}

/** Firebase components' OptionalProvider: its delegate is set once; the handler hears of it. */
class DeferredProvider<T>(@JvmField var handler: ProvidedHandler<T>?) {
    @Suppress("UNCHECKED_CAST")
    @JvmField var delegate: Value<T> = UNSET as Value<T>

    fun get(): T = delegate.get()

    companion object {
        @JvmField val UNSET: Value<Any?> = Value { null }
    }
}

/** Firebase components' LazySet: providers are kept until the values are first read. */
class PendingValues {
    @JvmField var values: MutableSet<Any?>? = null
    @JvmField val pending: MutableSet<Value<Any?>> = LinkedHashSet()
}

/** Present or Absent, as each subscriber's filter decides. */
sealed class Presence

class Present(@JvmField val value: Any?) : Presence()

object Absent : Presence()

interface EventFilter {
    fun matches(event: Any): Boolean

    fun current(): Any?
}

fun interface EventSink {
    fun send(result: Presence)
}

class Subscriber(@JvmField val filter: EventFilter, @JvmField val sink: EventSink)

class Payload<T>(@JvmField val event: T)

/** Flags by key. */
class Registry {
    @JvmField val flags = HashMap<String?, Boolean>()

    fun put(key: String?, value: Boolean) {
        flags[key] = value
    }
}

/** Crashlytics' core as setUserId reaches its user metadata. */
class UserStateOwner(@JvmField val state: UserState)

class UserState(@JvmField val userData: UserData)

/** Crashlytics' UserMetadata: the user id, marked until persisted, and the worker that persists it. */
class UserData(@JvmField val context: ExecutorHolder) {
    @JvmField val reference = AtomicMarkableReference<String?>(null, false)
}

/** The Crashlytics core's worker holder and worker. */
typealias ExecutorHolder = CrashReportCore.ExecutorHolder

typealias Dispatcher = TaskExecutor

fun TaskExecutor.submit(task: Runnable) = execute(task)

object StringLimiter {
    /** KeysMap.sanitizeString: trimmed, and cut to [maxLength]. */
    @JvmStatic fun limit(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}

/** Kind 15: persists a marked user id (to the Crashlytics stand-in). */
class SwitchTask(private val kind: Int, private val userData: UserData) : Runnable {
    override fun run() {
        val reference = userData.reference
        val userId = synchronized(reference) {
            if (!reference.isMarked) return
            reference.reference.also { reference.set(it, false) }
        }
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }
}

/** A thread factory's priority and strict-mode policy for the runnables it runs. */
class PriorityRunner(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

/** Holds the future a scheduled callable completes. */
class FutureHolder(@JvmField val future: Any)

typealias ResultFuture = SettableFuture<Any?>

fun interface IntentReceiver {
    fun handle(intent: Intent?)
}

/** Play services' TaskCompletionSource: its task gets the result or the failure. */
class TaskSource<T> {
    @JvmField val task: SettableFuture<T> = SettableFuture.create()

    /**
     * A second result is dropped here, where Play services' setResult throws IllegalStateException
     * on a completed task.
     */
    fun setResult(result: T) = task.set(result)
}

fun interface ResumableContinuation {
    fun resumeOn(dispatcher: UiDispatcher?)
}

fun interface ValueSupplier {
    fun produce(): Any?
}

/** WorkManager's WorkGenerationalId. */
typealias WorkKey = WorkGenerationalId

/** WorkManager's ExecutionListener. */
fun interface CompletionListener {
    fun onComplete(id: WorkKey, needsReschedule: Boolean)
}

/** An upload waiting to be forced, with its transport context. */
class PendingUpload(@JvmField val context: UploadContext)

class UploadContext(@JvmField val builder: Request)

enum class UploadPriority { DEFAULT, HIGHEST }

/** Data transport's runtime; no transport runs here, so its uploader sends nothing. */
class UploadRuntime private constructor() {
    @JvmField val uploader = Uploader()

    companion object {
        private val INSTANCE = UploadRuntime()

        @JvmStatic fun instance() = INSTANCE
    }
}

class Uploader {
    fun upload(request: Request, attemptNumber: Int) = kotlin.Unit
}

fun interface FontCallback {
    fun onLoaded(typeface: Typeface?)
}

class OperationHolder(@JvmField val operation: Any)

interface TaskEntry

fun interface Releasable {
    fun release()
}

/** The store an entry list is kept in under [key]. */
class FieldHolder(@JvmField val primary: Any, @JvmField val key: Any?)

class EntryStore {
    @JvmField val entries = HashMap<String?, List<*>?>()

    fun update(key: String?, list: List<*>?) {
        entries[key] = list
    }
}

/** WebViewStartupReporter and the callback it reports a failed start to. */
class StartupCallbacks(@JvmField val reporter: Any, @JvmField val onError: Any)

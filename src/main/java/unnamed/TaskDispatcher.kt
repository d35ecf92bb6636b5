/*
 * Runs one of many unrelated small jobs chosen by an integer kind, each reading target and
 * argument as the types that job casts them to. The jobs include completing a wrapper from a
 * future, a one-shot value provider, fanning events out to subscribers, running work under a
 * thread priority, filling task results, and notifying listeners. The caller must pair each kind
 * with matching objects, because nothing is checked before the casts.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.os.StrictMode
import android.util.LongSparseArray
import android.webkit.WebView
import com.example.common.logger.Logger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference

internal class TaskDispatcher : Runnable {
  /**
   * Selects the branch of run; target and argument must have the types that branch casts to, or
   * run fails with a ClassCastException or, where !! is used, a NullPointerException.
   */
  private val kind: Int
  private val target: Any?
  private val argument: Any?

  constructor(kind: Int, target: Any?, argument: Any?) {
    this.kind = kind
    this.target = target
    this.argument = argument
  }

  /**
   * Builds a kind-0 dispatcher that mirrors the future into the wrapper.
   */
  constructor(wrapper: FutureWrapper, future: ListenableFuture<out Any?>, variant: Int) : this(0, wrapper, future)

  override fun run() {
    when (kind) {
      0 -> {
        val wrapper = target as FutureWrapper
        val future = argument as ListenableFuture<out Any?>?
        try {
          // A cancelled future drops the wrapper's pendingFuture and then cancels the wrapper;
          // otherwise any failure from getResult is recorded, with an ExecutionException unwrapped
          // to its cause.
          if (future!!.isCancelled()) {
            wrapper.pendingFuture = null
            wrapper.cancel(false)
          } else {
            try {
              FutureUtils.getResult(future)
            } catch (e: ExecutionException) {
              wrapper.setException(e.cause)
            } catch (throwable: Throwable) {
              wrapper.setException(throwable)
            }
          }
        } finally {
          // Runs on every path, after a cancel or a recorded failure alike.
          wrapper.complete(null)
        }
      }
      1 -> (target as FutureWrapper).complete(argument as ResultValue?)
      2 -> restoreState(target as StateHolder, argument as LongSparseArray<*>?)
      3 -> {
        val dc = target as OwnerWrapper
        val requestId = (argument as UUID).toString()
        RequestIds.process(dc, requestId)
      }
      4 -> {
        val host = target as Context2
        val task = argument as PendingTask<Any?>?
        host.handler.post(ContextTask(0, task, host))
      }
      5 -> {
        val dependency = target as DeferredProvider<Any?>
        val dependencyValue = argument as Value<Any?>
        // Only the first provide succeeds: under the provider's lock the pending handler is taken
        // and cleared and the value is stored, then the listener is called after the lock is
        // released; any later call throws.
        if (dependency.delegate === DeferredProvider.UNSET) {
          val listener = synchronized(dependency) {
            val handler = dependency.handler
            dependency.handler = null
            dependency.delegate = dependencyValue
            handler
          }
          listener!!.onProvided(dependencyValue)
        } else {
          throw IllegalStateException("provide() can be called only once.")
        }
      }
      6 -> {
        val dc = target as PendingValues
        val value = argument as Value<Any?>
        synchronized(dc) {
          // While values is null the value waits in pending; once values exists, the result of
          // get() is added directly, and both paths hold the holder's lock.
          if (dc.values == null) {
            dc.pending.add(value)
          } else {
            dc.values!!.add(value.get())
          }
        }
      }
      7 -> {
        val subscribers = target as List<Subscriber>
        val payload = argument as Payload<Any>
        // Each subscriber gets Present with its filter's current value when the filter matches the
        // payload event, and Absent otherwise.
        for (subscriber in subscribers) {
          val eventInstance = payload.event
          val filter = subscriber.filter
          val result = if (filter.matches(eventInstance))
            Present(filter.current())
          else
            Absent
          subscriber.sink.send(result)
        }
      }
      8 -> (target as Registry).put(argument as String?, false)
      9 -> {
        val owner = target as UserStateOwner
        val q = argument as String?
        val scope = owner.state.userData
        // The string passes through StringLimiter.limit with 1024 before it is compared; under a
        // lock on the stored reference, an equal value (or both null) returns early, and a changed
        // value is stored with the mark set.
        val r = StringLimiter.limit(1024, q)
        val args = scope.reference as AtomicMarkableReference<*>?
        synchronized(args!!) {
          val rCurrent = (scope.reference as AtomicMarkableReference<String?>).reference
          val noReferenceChange = if (r == null) rCurrent == null else r == rCurrent
          if (noReferenceChange) {
            return
          } else {
            (scope.reference as AtomicMarkableReference<String?>).set(r, true)
          }
        }
        // Reached only after a change, and the follow-up task is submitted after the lock is
        // released.
        val dispatcher1 = (scope.context as ExecutorHolder).executor
        (dispatcher1 as Dispatcher).submit(SwitchTask(15, scope))
      }
      10 -> {
        val runner = target as PriorityRunner
        val runnable = argument as Runnable?
        android.os.Process.setThreadPriority(runner.threadPriority)
        val threadPolicy = runner.threadPolicy
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy)
        }
        runnable!!.run()
      }
      11 -> {
        val callable = target as Callable<Any?>
        val future = (argument as FutureHolder).future as ResultFuture
        // Only Exception subclasses go to the future; an Error propagates out of run.
        try {
          future.set(callable.call())
        } catch (ex: Exception) {
          future.setException(ex)
        }
      }
      12 -> (target as IntentReceiver).handle(argument as Intent?)
      13 -> {
        val messaging = target as FirebaseMessaging
        val taskSource = argument as TaskSource<Any?>?
        try {
          // A success sets the task's result; an Exception is set on the task instead.
          taskSource!!.setResult(messaging.a())
        } catch (exc: Exception) {
          taskSource!!.task.setException(exc)
        }
      }
      14 -> (target as ResumableContinuation).resumeOn(argument as UiDispatcher?)
      15 -> {
        val fcmExecutor = target as ValueSupplier
        val taskSource2 = argument as TaskSource<Any?>?
        try {
          // Same pattern as kind 13, with the value taken from produce().
          taskSource2!!.setResult(fcmExecutor.produce())
        } catch (exc2: Exception) {
          taskSource2!!.task.setException(exc2)
        }
      }
      16 -> {
        val service = target as JobInfoSchedulerService
        val jobParameters = argument as JobParameters?
        val serviceField = JobInfoSchedulerService.a
        // Reports the job as finished without asking for a reschedule.
        service.jobFinished(jobParameters, false)
      }
      // Runs the script in the WebView with no result callback.
      17 -> (target as WebView).evaluateJavascript(argument as String, null)
      18 -> {
        val registry = target as ListenerRegistry
        val workKey = argument as WorkKey
        // Every listener is told the work key finished with false while registry.lock is held, so
        // a slow listener delays others waiting on that lock.
        synchronized(registry.lock) {
          val iterator = registry.listeners.iterator()
          while (iterator.hasNext()) {
            val next = iterator.next()
            (next as CompletionListener).onComplete(workKey, false)
          }
        }
      }
      19 -> {
        val pending = target as PendingUpload
        val countDownLatch = argument as CountDownLatch?
        try {
          // The upload is sent at HIGHEST priority and any Exception is swallowed, so countDown
          // still runs and a waiter on the latch is released even when the upload fails.
          val launchOptions = pending.context.builder as Request
          val preferredDispatcherPriority = UploadPriority.HIGHEST
          val build = launchOptions.withPriority(preferredDispatcherPriority)
          UploadRuntime.instance().uploader.upload(build, 1)
        } catch (ignore: Exception) {
        }
        countDownLatch!!.countDown()
      }
      20 -> (target as FontCallback).onLoaded(argument as Typeface?)
      21 -> {
        val holder = target as OperationHolder
        val taskSource3 = argument as TaskEntry?
        (holder.operation as LockedOperation).execute(taskSource3, 3)
      }
      22 -> {
        val runnable2 = target as Runnable
        val releasable = argument as Releasable?
        try {
          // release is in finally, so it happens even when the runnable throws.
          runnable2.run()
        } finally {
          releasable!!.release()
        }
      }
      23 -> {
        val holder = target as FieldHolder
        val entries = argument as List<*>?
        (holder.primary as EntryStore).update(holder.key as String?, entries)
      }
      24 -> {
        val callbacks = target as StartupCallbacks
        val throwable2 = argument as AppException
        val webViewStartupReporter = callbacks.reporter as WebViewStartupReporter
        val onError = callbacks.onError as UrlListener
        // Logs the startup failure and forwards it to the onError listener.
        WebViewStartupReporter.reportError(
          "WebView startup failed",
          throwable2,
          onError
        )
      }
      else -> Logger.log("WebView startup finished successfully")
    }
  }
}

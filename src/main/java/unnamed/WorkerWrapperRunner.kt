/*
 * Runs a worker in two layers chosen by variant. Variant 1 switches to the worker's workerContext
 * with withContext and runs a variant 0 instance there, and variant 0 calls
 * WorkExecution.runWorker. Variant 1 turns the outcome into a WorkResult: a WorkStoppedException
 * becomes WorkStopped with its reason, and a cancellation or any other error becomes WorkFailed.
 * It then hands that result to a TransactionBlock run inside the worker's database transaction.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class WorkerWrapperRunner(
    val worker: WorkExecution,
    w: Continuation?,
    val variant: Int,
) : SuspendLambda(2, w), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(o: Any?, w: Continuation): Continuation {
        val variant = this.variant
        val worker = this.worker
        return when (variant) {
            0 -> WorkerWrapperRunner(worker, w, 0)
            else -> WorkerWrapperRunner(worker, w, 1)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation
        return when (variant) {
            0 -> (create(scope, continuation) as WorkerWrapperRunner).invokeSuspend(kotlin.Unit)
            else -> (create(scope, continuation) as WorkerWrapperRunner).invokeSuspend(kotlin.Unit)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val worker = this.worker
        when (variant) {
            0 -> {
                var result = o
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    // runWorker's return value, COROUTINE_SUSPENDED included, is passed back
                    // directly, so a resume at label 1 only checks for failure and returns its
                    // result.
                    result = WorkExecution.runWorker(worker, this)
                }
                return result
            }
            else -> {
                val step = label
                var result = o
                // Only labels 0 and 1 are valid here, and label 1 means withContext has finished.
                if (step != 0 && step != 1) {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                // The try covers both the first call and the resume, so an exception from the
                // inner run is mapped the same way whichever path delivers it.
                val workResult: WorkResult = try {
                    if (step == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        label = 1
                        result = CoroutineBuilders.withContext(
                            worker.workerContext,
                            WorkerWrapperRunner(worker, null, 0),
                            this,
                        )
                        if (result == suspended) return suspended
                    }
                    result as WorkResult
                } catch (e: WorkStoppedException) {
                    WorkStopped(e.reason)
                } catch (e: CancellationException) {
                    WorkFailed()
                } catch (e: Throwable) {
                    WorkLogger.get().error(WorkerWrapperTags.TAG, "Unexpected error in WorkerWrapper", e)
                    WorkFailed()
                }
                // The transaction runs only once an outcome is known; a suspended withContext
                // returns before reaching it.
                return worker.database.runInTransaction(TransactionBlock(3, workResult, worker))
            }
        }
    }
}

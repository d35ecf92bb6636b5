package unnamed

import androidx.room.RoomDatabase
import androidx.work.Logger
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Stand-ins for WorkManager's WorkerWrapper internals under the names WorkerWrapperRunner uses:
 * the running work with its context and database, its outcomes, the stop exception, and the
 * logger and tag (WorkManager's own Logger).
 */

/** WorkManager's WorkerWrapper: runs its worker in its context and settles the outcome in its database. */
abstract class WorkExecution(@JvmField val workerContext: CoroutineContext, @JvmField val database: RoomDatabase) {
    /** Runs the worker to its outcome. */
    abstract suspend fun run(): WorkResult

    /** Records the outcome (inside the database transaction). */
    abstract fun resolve(result: WorkResult): Any?

    companion object {
        @JvmStatic fun runWorker(worker: WorkExecution, frame: Continuation): Any? =
            suspend { worker.run() }.startCoroutineUninterceptedOrReturn(frame)
    }
}

/** WorkerWrapper's outcomes. */
abstract class WorkResult

class WorkStopped(@JvmField val reason: Int) : WorkResult()

class WorkFailed : WorkResult()

/** WorkManager's WorkerStoppedException, with the stop reason. */
class WorkStoppedException(@JvmField val reason: Int) : java.util.concurrent.CancellationException("Work was stopped: $reason")

object WorkLogger {
    @JvmStatic fun get(): Logger = Logger.get()
}

object WorkerWrapperTags {
    @JvmField val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
}

/** The transaction that records an outcome, by kind. */
class TransactionBlock(private val kind: Int, private val result: WorkResult, private val worker: WorkExecution) : Callable<Any?> {
    override fun call(): Any? = worker.resolve(result)
}

/** A flow collected by a compiled frame: collect(collector, frame). */
interface CollectingFlow {
    fun collect(collector: Any?, continuation: Continuation): Any?
}

/** The collector a CollectContinuation holds. */
interface ValueCollector

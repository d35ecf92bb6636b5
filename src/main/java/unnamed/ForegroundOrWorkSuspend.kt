/*
 * Runs the worker's getForegroundInfo when mode is 0, otherwise doWork, returning that result.
 */
package unnamed

import androidx.work.CoroutineWorker

class ForegroundOrWorkSuspend(private val worker: CoroutineWorker, val mode: Int) {

    suspend fun run(): Any {
        val ret: Any = when (mode) {
            0 -> worker.getForegroundInfo()
            else -> worker.doWork()
        }
        return ret
    }
}

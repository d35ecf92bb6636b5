/*
 * Collects one flow of a shared array, chosen by index, into a ResultChannel that several such
 * collectors write to. Each value is tagged with its index through IndexedFlowEmitter. remaining
 * counts the collectors still running. Each run decrements it once, whether collection ends
 * normally or with an exception, and the run that brings it to zero closes the channel.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.atomic.AtomicInteger

class FlowMergeCollector(
    val flows: Array<Flow>,
    val index: Int,
    val remaining: AtomicInteger,
    val channel: ResultChannel,
    w: Continuation?,
) : SuspendLambda(2, w), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(o: Any?, w: Continuation): Continuation =
        FlowMergeCollector(flows, index, remaining, channel, w)

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as CoroutineScope, o1 as Continuation) as FlowMergeCollector).invokeSuspend(kotlin.Unit)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(o: Any?): Any? {
        val remaining = this.remaining
        val channel = this.channel
        if (label == 0) {
            ResultChecks.throwOnFailure(o)
            val collected: Any?
            try {
                val flow = flows[index]
                val emitter = IndexedFlowEmitter(channel, index)
                label = 1
                collected = flow.collect(emitter, this)
            } catch (e1: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    channel.close(null)
                }
                throw e1
            }
            if (collected == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else if (label == 1) {
            // A failure delivered on resume is counted and rethrown in the same way as one thrown
            // during the first call.
            try {
                ResultChecks.throwOnFailure(o)
            } catch (e1: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    channel.close(null)
                }
                throw e1
            }
        } else {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        // The last flow to finish closes the shared channel
        if (remaining.decrementAndGet() == 0) {
            channel.close(null)
        }
        return kotlin.Unit
    }
}

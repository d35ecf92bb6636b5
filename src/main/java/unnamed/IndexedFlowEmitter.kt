/*
 * Forwards each received value to a ResultChannel as an IndexedItem that carries this emitter's
 * index, then yields before returning. Its progress lives in an IndexedEmitFrame, with label 1
 * after the send and label 2 after the yield.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class IndexedFlowEmitter(
    val collector: ResultChannel,
    val index: Int,
) : FlowCollector {
    override fun emit(value: Any?, w: Continuation): Any? {
        val frame: IndexedEmitFrame
        // A set sign bit marks a frame that is being resumed; clear it and reuse the frame
        if (w is IndexedEmitFrame && (w.label and Int.MIN_VALUE) != 0) {
            w.label = w.label - Int.MIN_VALUE
            frame = w
        } else {
            frame = IndexedEmitFrame(this, w)
        }
        val result = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val item = IndexedItem(index, value)
                // Label 1 resumes after the send and falls through to the yield; label 2 resumes
                // after the yield and ends the emit with Unit.
                frame.label = 1
                if (collector.send(frame, item) == suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            2 -> {
                ResultChecks.throwOnFailure(result)
                return kotlin.Unit
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        frame.label = 2
        // yieldNow gives other coroutines a chance to run after each send, before the next value
        // can be emitted.
        if (YieldSupport.yieldNow(frame) == suspended) return suspended
        return kotlin.Unit
    }
}

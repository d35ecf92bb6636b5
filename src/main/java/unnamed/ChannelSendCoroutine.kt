/*
 * Sends a single TimedMessage through a FlowAdapter as a one-shot suspend block, in one of two
 * shapes chosen by variant. Variant 0 wraps the event in a BufferedMessage before sending it, and
 * variant 1 sends the event as it is. The two constructors differ only in parameter order, and
 * that order is what sets the variant. invoke builds a fresh instance through create, which
 * carries over variant, event and channel, and then starts it from label 0.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ChannelSendCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Label 0 means not started, and 1 means the send has been issued, so a resume only rethrows a
     * failure from it; any other label reaches error.
     */
    var label = 0
    val variant: Int
    val event: TimedMessage
    val channel: FlowAdapter

    /**
     * Channel-first argument order selects variant 1, which sends the event unwrapped.
     */
    constructor(channel: FlowAdapter, event: TimedMessage, w: Continuation?) : super(2, w) {
        variant = 1
        this.channel = channel
        this.event = event
    }

    /**
     * Event-first argument order selects variant 0, which wraps the event in a BufferedMessage
     * before sending.
     */
    constructor(event: TimedMessage, channel: FlowAdapter, w: Continuation?) : super(2, w) {
        variant = 0
        this.event = event
        this.channel = channel
    }

    override fun create(o: Any?, w: Continuation): Continuation {
        val variant = this.variant
        val event = this.event
        val channel = this.channel
        // Each branch calls the constructor whose argument order yields the same variant, so the
        // copy behaves like this instance.
        return when (variant) {
            0 -> ChannelSendCoroutine(event, channel, w)
            else -> ChannelSendCoroutine(channel, event, w)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation
        return when (variant) {
            0 -> (create(scope, continuation) as ChannelSendCoroutine).invokeSuspend(kotlin.Unit)
            else -> (create(scope, continuation) as ChannelSendCoroutine).invokeSuspend(kotlin.Unit)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(o: Any?): Any? {
        var result: Any? = kotlin.Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    val bh = BufferedMessage(event)
                    label = 1
                    // label is set to 1 before send, so a later resume lands in the label 1
                    // branch; if send returns without suspending, Unit is returned at once.
                    if (channel.send(bh, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(o)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(o)
                    label = 1
                    if (channel.send(event, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}

/*
 * Waits for the actor job to finish, then sends two messages through progressChannel in order:
 * first a TimedMessage built from delayTime, then a BufferedMessage that wraps that same
 * TimedMessage. label moves through 1 (join), 2 (first send) and 3 (second send). The message
 * field carries the BufferedMessage across the first send so that the second send can use it after
 * a resume.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedSendCoroutine(
    val actor: PendingJob,
    val delayTime: Long,
    val progressChannel: FlowAdapter,
    w: Continuation?,
) : SuspendLambda(2, w), Function2<Any?, Any?, Any?> {

    /**
     * Set only between the two sends; it is cleared before the second send, so the instance stops
     * holding the message once it has been handed over.
     */
    var message: BufferedMessage? = null
    var label = 0

    override fun create(o: Any?, w: Continuation): Continuation = DelayedSendCoroutine(
        actor,
        delayTime,
        progressChannel,
        w,
    )

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as CoroutineScope, o1 as Continuation) as DelayedSendCoroutine).invokeSuspend(kotlin.Unit)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val step = label
        var message: BufferedMessage?
        if (step == 2) {
            message = this.message
            ResultChecks.throwOnFailure(o)
        } else {
            when (step) {
                0 -> {
                    ResultChecks.throwOnFailure(o)
                    label = 1
                    if (actor.join(this) == suspended) return suspended
                }
                1 -> ResultChecks.throwOnFailure(o)
                3 -> {
                    ResultChecks.throwOnFailure(o)
                    return kotlin.Unit
                }
                else -> {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val timed = TimedMessage(delayTime)
            message = BufferedMessage(timed)
            this.message = message
            label = 2
            if (progressChannel.send(timed, this) == suspended) return suspended
        }

        this.message = null
        label = 3
        if (progressChannel.send(message, this) == suspended) return suspended
        return kotlin.Unit
    }
}

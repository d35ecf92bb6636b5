package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

/*
 * Stand-ins for kotlinx.coroutines internals in the compiled form the frames call
 * (a frame is handed in where a suspend function takes its continuation), each running the real
 * kotlinx.coroutines call: flows, channels, jobs, yield; and the raw result a frame is resumed with.
 */

/** kotlinx.coroutines' Flow in compiled form. */
interface Flow {
    fun collect(collector: FlowCollector, continuation: Continuation): Any?
}

/** A channel send with the frame first (combine's ProducerScope), over a real SendChannel. */
class ResultChannel(private val channel: SendChannel<Any?>) {
    fun send(frame: Continuation, item: Any?): Any? = suspend { channel.send(item) }.startCoroutineUninterceptedOrReturn(frame)

    fun close(cause: Throwable?) = channel.close(cause)
}

/** A channel send with the value first, over a real SendChannel. */
class FlowAdapter(private val channel: SendChannel<Any?>) {
    fun send(value: Any?, frame: Continuation): Any? = suspend { channel.send(value) }.startCoroutineUninterceptedOrReturn(frame)
}

/** A value tagged with its source's index. */
typealias IndexedItem = IndexedValue<Any?>

/** The frame of IndexedFlowEmitter.emit. */
class IndexedEmitFrame(@JvmField val owner: IndexedFlowEmitter, completion: Continuation) : SuspendFrame(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = rawResult(result)
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}

/** kotlinx.coroutines' yield. */
object YieldSupport {
    @JvmStatic fun yieldNow(frame: Continuation): Any? = suspend { yield() }.startCoroutineUninterceptedOrReturn(frame)
}

/** A job to wait for, over a real Job. */
class PendingJob(private val job: Job) {
    fun join(frame: Continuation): Any? = suspend { job.join() }.startCoroutineUninterceptedOrReturn(frame)
}

/** A message sent after a delay, and the same one buffered. */
class TimedMessage(@JvmField val delayTime: Long)

class BufferedMessage(@JvmField val message: TimedMessage)

/**
 * The value a compiled frame's body expects: the value itself, or the failed Result that
 * ResultChecks.throwOnFailure rethrows.
 */
fun rawResult(result: Result<Any?>): Any? = if (result.isFailure) result as Any? else result.getOrNull()

/** Rethrows the failure a boxed Result holds. */
object ResultBoxes {
    @JvmStatic fun rethrow(boxed: Any?) {
        (boxed as Result<*>).getOrThrow()
    }
}

/** A scope that runs an action on a topic (subscribe or switch). */
interface CoroutineScope2 {
    fun performAction(key: Any?, topic: String)
}

enum class SubscribeKeys { TOPIC }

enum class SwitchKeys { TOPIC }

/**
 * Kotlin's SuspendLambda and RestrictedSuspendLambda in the form the Kotlin frames declare them
 * (create with a nullable completion, invokeSuspend over the raw result), which Kotlin can't give
 * them on the real ones: resumed, it runs invokeSuspend and hands a finished result to its completion.
 */
abstract class CompiledSuspendLambda(arity: Int, private val completion: kotlin.coroutines.Continuation<*>?) : Continuation {
    override val context: CoroutineContext get() = completion!!.context

    open fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>?): kotlin.coroutines.Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation?): Continuation =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(rawResult(result)) }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) (completion as kotlin.coroutines.Continuation<Any?>).resumeWith(outcome)
    }
}

/** A value to wait for, over a real Deferred. */
class AwaitedValue(private val deferred: Deferred<*>) {
    fun await(frame: Continuation): Any? = suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(frame)
}

/** kotlinx.coroutines' CoroutineContext.isActive. */
object ContextChecks {
    @JvmStatic fun isActive(context: CoroutineContext) = context.isActive
}

/** A compiled collector that hands each value to its function (the merged lambdas' kind 4). */
class FlowTransformer(private val handler: (Any?) -> Any?, kind: Int) : FlowCollector {
    override fun emit(value: Any?, continuation: Continuation): Any? = handler.invoke(value)
}

/*
 * Suspend lambda of two arguments that waits on one of two awaitables of holder's controller,
 * chosen by kind: 0 awaits persistence, any other value awaits sync. invoke builds a fresh copy
 * through create and runs it. invokeSuspend is a state machine on label, where 0 starts the await
 * and 1 is the resume after it suspended. The awaited value is discarded and Unit is returned.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScopedAwaiter(
    @JvmField val holder: ConfigProviderSource,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : CompiledSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The value argument is ignored. Only holder and kind carry over, and label starts again at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        ScopedAwaiter(this.holder, completion, this.kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>?) as ScopedAwaiter).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val holder = this.holder
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (this.kind == 0) {
            if (this.label != 0) {
                if (this.label == 1) {
                    ResultKt.throwOnFailure(result)
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            } else {
                ResultKt.throwOnFailure(result)
                val value = holder.controller
                // Set before awaiting, so a resume after suspension takes the label 1 branch,
                // which only rethrows a failure and then returns Unit.
                this.label = 1
                val awaitPersistence = value.persistence.await(this)
                if (awaitPersistence === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            return Unit
        } else if (this.label != 0) {
            if (this.label == 1) {
                ResultKt.throwOnFailure(result)
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            ResultKt.throwOnFailure(result)
            val value = holder.controller
            this.label = 1
            if (value.sync.await(this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}

/*
 * Single-argument suspend lambda that builds a SuspendBlockRunnerBlock from its five captured
 * values and runs it through ScopeBuilders.runScoped, finishing with Unit once that call returns.
 * invoke makes a fresh copy through create and starts it. label is 0 on first entry and 1 on a
 * resume after runScoped suspended, where only a failure is rethrown.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendBlockRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val owner: DraggableState,
    @JvmField val modifier: FilterState,
    @JvmField val distance: Float,
    completion: Continuation<*>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<kotlin.Unit> =
        SuspendBlockRunner(this.first, this.second, this.owner, this.modifier, this.distance, completion) as Continuation<kotlin.Unit>

    override fun invoke(p1: Any?): Any? = (create(p1 as Continuation<*>) as SuspendBlockRunner).invokeSuspend(Unit)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(result: Any?): Any? {
        if (this.label != 0) {
            if (this.label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val block = SuspendBlockRunnerBlock(this.first, this.second, this.owner, this.modifier, this.distance, null)
            // Set before the call, so a later resume skips rebuilding the block and goes straight
            // to completion.
            this.label = 1
            val scoped = ScopeBuilders.runScoped(block, this)
            if (scoped === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}

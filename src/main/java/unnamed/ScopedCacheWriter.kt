/*
 * Suspend lambda that takes a ClosableScope as its first argument and gets a count from the
 * owner's counter store through nextCount. It then runs a ScopedCacheWriterBlock for key on the
 * scope's context and, if notifyOnDone is set, emits a DataStoreEvent. The state machine on label
 * has three points: 0 starts nextCount, 1 resumes with its result, and 2 resumes after
 * withContext. The count is written into the shared counter ref, so the event and any holder of
 * that ref see the same value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class ScopedCacheWriter(
    @JvmField val counter: Ref.IntRef,
    @JvmField val owner: DataStore,
    @JvmField val key: Any?,
    @JvmField val notifyOnDone: Boolean,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var intResult: Ref.IntRef? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        val instance = ScopedCacheWriter(this.counter, this.owner, this.key, this.notifyOnDone, completion)
        // The scope arrives as the first argument and waits in result until the label 0 branch
        // reads it.
        instance.result = value
        return instance as Continuation<kotlin.Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as ScopedCacheWriter).invokeSuspend(Unit)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(result: Any?): Any? {
        val target = this.owner
        val coroutineSuspended = COROUTINE_SUSPENDED
        val p1 = this.key
        // Label 2 is a resume after withContext suspended, so only a failure is rethrown before
        // the event step.
        if (this.label == 2) {
            ResultKt.throwOnFailure(result)
        } else {
            val counterRef: Ref.IntRef
            val scope: ClosableScope
            val count: Any?
            when (this.label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    scope = this.result as ClosableScope
                    val store = target.counterStore()
                    this.result = scope
                    // The scope and the counter ref are parked in fields so that the label 1
                    // branch can restore them if nextCount suspends.
                    this.intResult = this.counter
                    this.label = 1
                    count = store.nextCount(this)
                    if (count === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    counterRef = this.counter
                }
                1 -> {
                    counterRef = this.intResult!!
                    scope = this.result as ClosableScope
                    ResultKt.throwOnFailure(result)
                    count = result
                }
                else -> {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The count must be a Number; a Long 5, for example, is stored as 5. Any other type
            // throws ClassCastException.
            counterRef.element = (count as Number).toInt()
            this.result = null
            this.intResult = null
            // The fields are cleared and the label is moved to 2 before the closed check and
            // withContext. A resume after withContext suspends then goes straight to the event
            // step.
            this.label = 2
            // A closed scope stops here with an IllegalStateException, so there is no write and no
            // event.
            if (scope.closed.get()) {
                error("This scope has already been closed.")
                return null
            }
            if (CoroutineBuilders.withContext(scope.context, ScopedCacheWriterBlock(scope, p1, null), this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        if (this.notifyOnDone) {
            // The event carries the key's hash code, or 0 for a null key, with the count stored
            // above.
            target.events.emitEvent(DataStoreEvent(p1?.hashCode() ?: 0, this.counter.element, p1))
        }
        return Unit
    }
}

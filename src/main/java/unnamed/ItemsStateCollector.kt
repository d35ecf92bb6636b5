/*
 * Holds one value, seeded with placeholder and exposed through value. collect is a resumable
 * routine over stateFlows that may replace that value by combining a delivered result with the
 * held item, as updateSpec directs. collect keeps its loop position in a CollectContinuation frame
 * so that it can yield and continue. When it ends, normally or by an exception, it sets isActive
 * to false and reports a StateSnapshot of the value to onChange.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ItemsStateCollector(
    val stateFlows: List<*>,
    placeholder: Any?,
    val updateSpec: UpdateSpec,
    config: SourceConfig,
    val onChange: Function1<Any?, Any?>,
    scope: CollectorScope,
) : ValueSource {

    val state: MutableValue = MutableValues.of(placeholder)

    var isActive: Boolean = true

    override val value: Any?
        get() = state.value

    fun collect(continuation: SuspendFrame?): Any? {
        val frame: CollectContinuation =
            if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                CollectContinuation(this, continuation)
            }
        val result = frame.result
        val resumedAt = frame.label
        lateinit var list: List<*>
        var size = 0
        var resumedIndex = 0
        var item: Any? = null
        if (resumedAt == 0) {
            ResultKt.throwOnFailure(result)
        } else if (resumedAt == 1 || resumedAt == 2) {
            size = frame.size
            resumedIndex = frame.index
            if (resumedAt == 1) {
                item = frame.item
            }
            list = frame.items as List<*>
        } else {
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        var finished = false
        try {
            var index = 0
            if (resumedAt == 0) {
                list = stateFlows
                size = list.size
            } else {
                ResultKt.throwOnFailure(result)
                if (resumedAt == 1) {
                    // A null result leaves the state unchanged and yields before the loop goes on.
                    if (result != null) {
                        // A value delivered for an item replaces the held state and ends the run
                        state.value = Updates.combine(
                            updateSpec.operation,
                            result,
                            item,
                            updateSpec.primaryArg,
                            updateSpec.secondaryArg
                        )
                        finished = true
                    } else {
                        frame.items = list
                        frame.item = null
                        frame.index = resumedIndex
                        frame.size = size
                        frame.label = 2
                        // The position is saved first so that a label 2 resume can go on; for
                        // example, index 2 saved here continues at index 3.
                        if (YieldSupport.yieldNow(frame) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                index = resumedIndex + 1
            }
            if (!finished) {
                while (index < size) {
                    (list[index] as StateItem).javaClass
                    index++
                }
            }
        } catch (e: Throwable) {
            // Whether the context is still active is read before reporting, and the exception is
            // rethrown only after onChange has seen the last value.
            val active = ContextChecks.isActive(frame.context)
            isActive = false
            onChange.invoke(StateSnapshot(state.value, active))
            throw e
        }
        val active = ContextChecks.isActive(frame.context)
        isActive = false
        onChange.invoke(StateSnapshot(state.value, active))
        return Unit
    }
}

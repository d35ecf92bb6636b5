/*
 * Implements several flow-collector steps in one class, selected by stage. The steps compute a
 * visibility flag from a predicate, drop leading values, forward change events when a list holds
 * more than one element, or delegate to CollectorHelper. The three fields are untyped, and each
 * stage casts them to its own roles, so a constructor must pair its stage with matching objects.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.MutableValue

class StageCollector : FlowCollector<Any?> {
    val flag: Any?
    val downstream: Any?
    val upstream: Any?
    val stage: Int

    constructor(
        flow: Any?,
        downstream: Any?,
        upstream: Any?,
        stage: Int,
    ) {
        this.flag = flow
        this.downstream = downstream
        this.upstream = upstream
        this.stage = stage
    }

    constructor(
        flow: FlowCollector<Any?>,
        context: QueryContext,
    ) {
        flag = context
        downstream = StateFlowFactory.elementsOf(context)
        upstream = CoroutineTask2(flow, null, 9)
        // Stage 3 has no branch of its own, so emit handles it in the else branch.
        stage = 3
    }

    constructor(
        upstream: MutableValue,
        downstream: MutableValue,
        channel: EventChannel,
    ) {
        this.flag = downstream
        this.downstream = channel
        this.upstream = upstream
        // Stage 2 reads the list from upstream, writes true into flag and sends to the channel
        // held in downstream.
        stage = 2
    }

    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val visible = value as Boolean
                val state = downstream as FilterState
                val targetFlag = flag as MutableValue
                // The predicate is consulted only while visible; a false input writes false
                // without reading the selection or the query.
                targetFlag.value = if (visible) {
                    val filterState = upstream as MutableValue
                    val predicate = filterState.value as (Any?, Any?) -> Boolean
                    val selectedId = state.selection.currentValue()
                    val hasQuery = state.query.value
                    predicate.invoke(selectedId, hasQuery)
                } else {
                    false
                }
                Unit
            }

            1 -> {
                // Drops values while the predicate holds, then passes every value through.
                val initState = flag as InitState
                // passing lives in the shared InitState, so once one value fails the predicate,
                // later emits skip the predicate entirely.
                if (initState.passing) {
                    (downstream as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = upstream as suspend (Any?) -> Boolean
                if (!predicate.invoke(value)) {
                    initState.passing = true
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }

            2 -> {
                val event = value as ChangeEvent
                val stateFlow = upstream as MutableValue
                // With zero or one element, the event is dropped and flag is left unchanged.
                if ((stateFlow.value as List<*>).size > 1) {
                    val targetFlag = flag as MutableValue
                    targetFlag.value = true
                    val channel = downstream as EventChannel
                    channel.send(event.payload)
                }
            }

            else -> {
                CollectorHelper.collect(
                    flag as QueryContext,
                    value,
                    downstream,
                    upstream as CoroutineTask2,
                )
            }
        }
    }
}

/*
 * Holds three coroutine bodies for LostConnectivityViewModel, chosen by variant. Variant 0 sends
 * ConnectivityEffect to the view model's effects channel. Variant 1 collects the network status
 * flow of the store's source with a SuspendBlock action. Variant 2 emits RetryingState, waits
 * three seconds and then emits IdleState. invoke always goes through create, which builds a new
 * job with the same view model and variant and runs it from label 0.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ConnectivityEffectJob(
    val viewModel: LostConnectivityViewModel,
    w: Continuation?,
    val variant: Int,
) : SuspendLambda(2, w), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Variants 0 and 1 use labels 0 and 1, and variant 2 uses labels 0 to 3, one for each
     * suspension point.
     */
    var label = 0

    override fun create(o: Any?, w: Continuation): Continuation {
        val variant = this.variant
        val viewModel = this.viewModel
        return when (variant) {
            0 -> ConnectivityEffectJob(viewModel, w, 0)
            1 -> ConnectivityEffectJob(viewModel, w, 1)
            else -> ConnectivityEffectJob(viewModel, w, 2)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val done = Result.success<Any?>(kotlin.Unit)
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation
        return when (variant) {
            0 -> (create(scope, continuation) as ConnectivityEffectJob).invokeSuspend(done)
            1 -> (create(scope, continuation) as ConnectivityEffectJob).invokeSuspend(done)
            else -> (create(scope, continuation) as ConnectivityEffectJob).invokeSuspend(done)
        }
    }

    /**
     * The result is unwrapped with getOrThrow, so a failed resume throws here before any branch
     * runs.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? { val o = result.getOrThrow()
        val suspended: Any? = COROUTINE_SUSPENDED
        val done: Any? = kotlin.Unit
        val viewModel = this.viewModel
        when (variant) {
            0 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    label = 1
                    val sent = viewModel.effects.send(ConnectivityEffect, this)
                    if (sent == suspended) return suspended
                }
                return done
            }
            1 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    val networkStatusFlow =
                        (viewModel.store.source as NetworkStatusSource).monitor.getNetworkStatusFlow()
                    val action = SuspendBlock(viewModel, null, 25)
                    label = 1
                    // The job finishes with Unit only once collect returns; until then it stays
                    // suspended inside the collection.
                    if (FlowOperators.collect(networkStatusFlow, action, this) == suspended) return suspended
                }
                return done
            }
            else -> {
                val stateFlow = viewModel.stateFlow
                val step = label
                when (step) {
                    0 -> {
                        ResultChecks.throwOnFailure(o)
                        label = 1
                        val emitted = stateFlow.emit(RetryingState, this)
                        if (emitted == suspended) return suspended
                    }
                    // Labels 1 and 2 resume after the RetryingState emit or after the delay. step
                    // keeps the old label, so the check below can skip a delay that has already
                    // run.
                    1, 2 -> ResultChecks.throwOnFailure(o)
                    3 -> {
                        ResultChecks.throwOnFailure(o)
                        return done
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Keep the retrying state visible for three seconds before going back to idle
                if (step != 2) {
                    label = 2
                    if (Cancellation.delay(3000L, this) == suspended) return suspended
                }
                // label is set to 3 before emitting IdleState, so a resume after this emit takes
                // the label 3 branch and returns Unit.
                label = 3
                val emitted = stateFlow.emit(IdleState, this)
                if (emitted == suspended) return suspended
                return done
            }
        }
    }
}

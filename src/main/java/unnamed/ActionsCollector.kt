/*
 * Runs one of two suspending jobs as a two-argument coroutine body, picked by variant: collecting
 * an ActionManager's action stream into an ActionHandler, or running a ConnectionTask on a
 * RoomDatabase's connection pool. Each constructor fixes variant and fills target and payload with
 * that job's objects, and create rebuilds the same job for a new completion. invoke builds a fresh
 * instance and starts it. invokeSuspend moves from label 0 to label 1 around the one suspension
 * point.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import com.example.domain.models.AppConfig

class ActionsCollector : CompiledSuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Is 0 before the job starts and 1 once it has been handed off; a resume with any other value
     * ends in error.
     */
    var label: Int = 0
    val variant: Int
    val target: Any?
    val isActive: Boolean
    /**
     * Holds the AppConfig for variant 0 and the table names for variant 1; create casts it back to
     * the right type by variant.
     */
    val payload: Any?

    constructor(
        actionManager: ActionManager,
        config: AppConfig,
        isActive: Boolean,
        completion: Continuation?,
    ) : super(2, completion) {
        variant = 0
        target = actionManager
        payload = config
        this.isActive = isActive
    }

    constructor(
        database: RoomDatabase,
        isActive: Boolean,
        tables: Array<String>,
        completion: Continuation?,
    ) : super(2, completion) {
        variant = 1
        target = database
        this.isActive = isActive
        payload = tables
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (variant) {
            0 -> ActionsCollector(target as ActionManager, payload as AppConfig, isActive, completion)
            else -> ActionsCollector(target as RoomDatabase, isActive, payload as Array<String>, completion)
        }
    }

    /**
     * The scope goes to create, which does not use it, so each call runs on a new instance.
     */
    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        val scope = coroutineScope as CoroutineScope?
        val completion = continuation as Continuation?
        return (create(scope, completion) as ActionsCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val actionManager = target as ActionManager
                // On a resume at label 1 only a failure is rethrown; the result is dropped and
                // Unit is returned.
                if (label != 0) {
                    if (label == 1) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val actionsStream =
                        (actionManager.component.repository as AppRepository).actionsSource.getActionsStream()
                    val handler = ActionHandler(actionManager, payload as AppConfig, isActive)
                    label = 1
                    // label is set before collect so that a later resume lands in the label 1
                    // branch.
                    val collected = actionsStream.collect(FlowTransformer(handler, 4), this)
                    if (collected === suspended) {
                        outcome = suspended
                    }
                }
            }
            else -> {
                val database = target as RoomDatabase
                if (label != 0) {
                    if (label == 1) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val connectionManager = database.connectionManager
                    val task = ConnectionTask(database, isActive, payload as Array<String>, null)
                    label = 1
                    // Only COROUTINE_SUSPENDED is passed up; any direct result of useConnection is
                    // replaced by Unit.
                    if (connectionManager.connectionPool.useConnection(false, task, this) === suspended) {
                        outcome = suspended
                    }
                }
            }
        }
        return outcome
    }
}

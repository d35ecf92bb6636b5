/*
 * Runs block inside a transaction of the Transactor passed to invoke, and keeps the database's
 * invalidation tracker in step around it. If the transactor reports no running transaction
 * beforehand, the tracker is synced first; if none is running afterwards, a tracker refresh is
 * scheduled. invokeSuspend is a resumable state machine: label records the next step, and state
 * keeps the transactor, or keeps the block's result while the final check is pending.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class InvalidationWatcher(
    val database: RoomDatabase,
    completion: Continuation?,
    val block: Function1<Any?, Any?>,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Saves the transaction kind across a suspension so that withTransaction still gets it after a
     * resume; it starts as IMMEDIATE.
     */
    var transactionType: TransactionType? = null
    var label: Int = 0
    var state: Any? = null

    override fun create(value: Any?, completion: Continuation?): Continuation {
        // Any variant other than 0 becomes 1, and the value passed in becomes the state that
        // invokeSuspend reads as the transactor.
        val watcher = InvalidationWatcher(database, completion, block, if (variant == 0) 0 else 1)
        watcher.state = value
        return watcher
    }

    override fun invoke(transactor: Any?, continuation: Any?): Any? {
        val target = transactor as Transactor?
        val completion = continuation as Continuation?
        return (create(target, completion) as InvalidationWatcher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(rawResult(result))

    @JvmName("resume")
    fun invokeSuspend(result: Any?): Any? {
        var type: TransactionType? = TransactionType.IMMEDIATE
        val suspended = COROUTINE_SUSPENDED
        // Each later step runs only when resumedAt is at most its own label, so a resume skips the
        // steps already done; for example, a resume at label 3 skips sync and withTransaction and
        // goes straight to the final inTransaction check.
        val resumedAt = label
        var outcome = result
        lateinit var transactor: Transactor
        var blockResult: Any? = null
        when (resumedAt) {
            0 -> {
                ResultKt.throwOnFailure(result)
                transactor = state as Transactor
                state = transactor
                transactionType = type
                label = 1
                val inTransaction = transactor.inTransaction(this)
                if (inTransaction === suspended) {
                    return suspended
                }
                outcome = inTransaction
            }
            // At label 1 the result is the inTransaction answer, which the sync check below reads;
            // at label 2 that check is skipped.
            1, 2 -> {
                type = transactionType
                transactor = state as Transactor
                ResultKt.throwOnFailure(result)
            }
            3 -> {
                transactor = state as Transactor
                ResultKt.throwOnFailure(result)
            }
            4 -> {
                // The block's result was parked in state before the final check, and the resumed
                // result is that check's answer.
                blockResult = state
                ResultKt.throwOnFailure(result)
            }
            5 -> {
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Outside a running transaction the tracker is synced before the block runs
        if (resumedAt <= 1 && !(outcome as Boolean)) {
            val invalidationTracker = database.invalidationTracker
            state = transactor
            transactionType = type
            label = 2
            if (invalidationTracker.sync(this) === suspended) {
                return suspended
            }
        }
        if (resumedAt <= 2) {
            val body = TransactionBody(null, block, if (variant == 0) 0 else 1)
            state = transactor
            transactionType = null
            label = 3
            outcome = transactor.withTransaction(type, body, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        if (resumedAt <= 3) {
            state = outcome
            label = 4
            val inTransaction = transactor.inTransaction(this)
            if (inTransaction === suspended) {
                return suspended
            }
            blockResult = outcome
            outcome = inTransaction
        }
        // Once no transaction is running any more, a refresh is scheduled
        if (!(outcome as Boolean)) {
            val invalidationTracker = database.invalidationTracker
            invalidationTracker.delegate.refreshAsync(
                invalidationTracker.onRefreshScheduled,
                invalidationTracker.onRefreshCompleted
            )
        }
        // Example: when called with no running transaction, the steps are sync, withTransaction, a
        // false inTransaction and refreshAsync, and the block's result is returned.
        return blockResult
    }
}

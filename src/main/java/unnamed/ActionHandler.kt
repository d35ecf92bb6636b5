/*
 * Runs one of several unrelated callbacks through a single Function1. The stage fixed at
 * construction picks the branch of invoke. Each branch casts the two captured values and the
 * invoke argument to the types it expects. The branches cover a locked update-or-remove of change
 * requests, granting a WebView permission request, clearing a finished startup job, attaching a
 * view, writing work rows to a Database, and forwarding actions to an ActionManager. If the
 * captured values do not match a stage's casts, the first invoke throws ClassCastException.
 */
package unnamed

import android.view.View
import android.webkit.PermissionRequest

import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkTag

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class ActionHandler : Function1<Any?, Any?> {
    /**
     * Selects the branch of invoke; any value outside 0 to 8 falls into the tag-insert branch.
     */
    val stage: Int
    val flag: Any?
    val flow: Any?

    constructor(
        stage: Int,
        flow: Any?,
        downstream: Any?,
    ) {
        this.stage = stage
        // flag receives the constructor's flow argument and flow receives downstream, and every
        // branch of invoke reads them in that order.
        this.flag = flow
        this.flow = downstream
    }

    private var isActive = false

    /** ActionsCollector's handler: each collected action goes to the manager with the config. */
    constructor(actionManager: ActionManager, config: AppConfig, isActive: Boolean) : this(8, actionManager, config) {
        // This runs after delegation, so it overrides the false initializer, and the value is
        // passed on every stage-8 invoke.
        this.isActive = isActive
    }

    override fun invoke(value: Any?): Any? {
        return when (stage) {
            0 -> {
                val operation = flag as LockedOperation
                val targetId = flow as RequestInfo
                val crlWebView = value as ChangeRequest
                val lock = operation.mutex as SyncLock
                // The new-request check and the update or removal both happen under the
                // operation's lock, so concurrent calls cannot interleave a check with another
                // call's change.
                synchronized(lock) {
                    if (crlWebView.isNewRequest()) {
                        val updater = operation.updater as Updater
                        updater.onUpdate(targetId, crlWebView)
                    } else {
                        val updater = operation.updater as Updater
                        updater.onRemove(targetId)
                    }
                    Unit
                }
            }

            1 -> {
                val request = flag as WebViewHolder
                val handler = flow as PermissionHandler
                val permissionRequest = value as PermissionRequest
                // The request is stored before grantRequest, so the holder already carries it when
                // granting runs.
                request.request = permissionRequest
                handler.grantRequest()
                Unit
            }

            2 -> {
                val model = flag as WebViewModel
                val startupState = flow as StartupJob
                val failure = value as Throwable?
                val phase = model.startupState.value
                Logger.log("WebViewModel startup finished at phase=$phase, cause=$failure")
                // This is an identity check: visibilityJob is cleared only while it is still this
                // finished job, so a job started later is kept.
                if (model.visibilityJob === startupState) {
                    model.visibilityJob = null
                }
                Unit
            }

            3 -> {
                val holder = flag as ViewBinder
                val view = flow as View
                val scope = value as DisposableScope?
                holder.attach(view)
                // Unlike the other Unit-returning branches, this returns a ViewRef over the same
                // holder and view.
                ViewRef(11, holder, view)
            }

            4 -> {
                val key = flag as WorkInserter
                val item = flow as WorkName
                val database = value as Database
                key.insertAdapter.insert(database, item)
                Unit
            }

            5 -> {
                val key = flag as ProgressInserter
                val item = flow as WorkProgress
                val database = value as Database
                key.insertAdapter.insert(database, item)
                Unit
            }

            6 -> {
                val configuration = flag as OutputWriter
                val known = flow as String
                val database = value as Database
                val statement = database.compileStatement(
                    "UPDATE workspec SET output=? WHERE id=?",
                )
                // close runs in finally, so the compiled statement is released even if encoding,
                // binding or the update throws.
                try {
                    val mapper = OutputWriter.EMPTY
                    val outputData = WorkRequestMapper.toBytes(configuration)
                    statement.bindBlob(1, outputData)
                    statement.bindText(2, known)
                    statement.executeUpdateDelete()
                } finally {
                    statement.close()
                }
                Unit
            }

            7 -> {
                val startupState = flag as WorkState
                val job = flow as String
                val database = value as Database
                val statement = database.compileStatement(
                    "UPDATE workspec SET state=? WHERE id=?",
                )
                // Yields the number of rows changed by the update.
                try {
                    // The state is bound as its integer code from WorkDbUtils, and the id is bound
                    // to the second placeholder.
                    statement.bindLong(1, WorkDbUtils.stateToInt(startupState).toLong())
                    statement.bindText(2, job)
                    statement.executeUpdateDelete()
                    WorkDbUtils.changedRows(database)
                } finally {
                    statement.close()
                }
            }

            // Returns whatever onAction returns, passing along the config and the isActive flag
            // set by the secondary constructor.
            8 -> (flag as ActionManager).onAction(value, flow as AppConfig, isActive)

            else -> {
                val key = flag as TagInserter
                val item = flow as WorkTag
                val database = value as Database
                key.insertAdapter.insert(database, item)
                Unit
            }
        }
    }
}

package unnamed

import android.webkit.PermissionRequest

import com.example.common.logger.Logger

/**
 * The stages of the first commit's ActionHandler (pending/src/main/java/unnamed/ActionHandler.kt)
 * that run in the build so far, kept apart from its path until the other stages' types are in; that
 * file then replaces this one.
 */
class ActionHandler : Function1<Any?, Any?> {
    val stage: Int
    val flag: Any?
    val flow: Any?

    constructor(
        stage: Int,
        flow: Any?,
        downstream: Any?,
    ) {
        this.stage = stage
        this.flag = flow
        this.flow = downstream
    }

    override fun invoke(value: Any?): Any? {
        return when (stage) {
            1 -> {
                val request = flag as WebViewHolder
                val handler = flow as PermissionHandler
                val permissionRequest = value as PermissionRequest
                // The request is stored on the holder before grantRequest is called.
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
                // Only clears visibilityJob if it still refers to this job; a newer job assigned
                // meanwhile is kept.
                if (model.visibilityJob === startupState) {
                    model.visibilityJob = null
                }
                Unit
            }

            else -> throw IllegalStateException("ActionHandler stage $stage")
        }
    }
}

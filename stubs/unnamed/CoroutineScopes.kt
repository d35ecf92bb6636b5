package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * Stand-in for kotlinx.coroutines' CoroutineScope(context), giving the app's scope type.
 */
object CoroutineScopes {
    /** Like CoroutineScope(context): adds a Job when the context has none. */
    @JvmStatic
    fun create(context: CoroutineContext): AppCoroutineScope =
        AppCoroutineScope(if (context[Job] != null) context else context + Job())
}

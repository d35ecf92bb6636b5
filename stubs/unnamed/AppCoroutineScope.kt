package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for kotlinx.coroutines' ContextScope: a CoroutineScope over a fixed context.
 */
class AppCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope

package unnamed

import kotlin.coroutines.CoroutineContext

/** The coroutine context PushProcessorImpl runs its push and token jobs in. */
class ScopeHolder(val context: CoroutineContext)

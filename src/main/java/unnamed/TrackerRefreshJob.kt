package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class TrackerRefreshJob(
    private val tracker: TableInvalidationTracker,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variants 0 and 1 refresh the inner tracker. Any other value calls sync.
        when (variant) {
            0, 1 -> tracker.tracker.refresh()
            else -> tracker.sync()
        }
    }
}

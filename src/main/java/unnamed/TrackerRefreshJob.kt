package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class TrackerRefreshJob(
    private val tracker: TableInvalidationTracker,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The copy of Room's tracker (InvalidationTracker), as its callers hand it in; the completion they pass is unused. */
    constructor(tracker: InvalidationTracker, variant: Int) : this(TrackerOf(tracker), variant)
    constructor(tracker: InvalidationTracker, completion: Any?, variant: Int) : this(tracker, variant)

    override suspend fun invoke(scope: CoroutineScope) {
        // Variants 0 and 1 refresh the inner tracker. Any other value calls sync.
        when (variant) {
            0, 1 -> tracker.tracker.refresh()
            else -> tracker.sync()
        }
    }
}

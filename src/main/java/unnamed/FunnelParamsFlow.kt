package unnamed

import com.example.data.models.FunnelWebParamsDTO
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Funnel params read from the WebView's cookies; the latest one is replayed to a new collector.
 */
class FunnelParamsFlow {
    /**
     * The replay buffer holds one value with no extra capacity, so emit suspends while a collector
     * lags.
     */
    val events = MutableSharedFlow<FunnelWebParamsDTO>(replay = 1)
}

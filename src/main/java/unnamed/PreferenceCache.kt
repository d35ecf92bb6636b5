package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The last preferences a PreferenceStore's store gave (its cachedData). */
class PreferenceCache {
    /**
     * Null until the store's first emission; volatile so readers on other threads see each write.
     */
    @Volatile
    var value: Preferences? = null
}

/** Puts each preferences value the store emits into [cache]. */
class CacheCollector(private val cache: PreferenceCache) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        cache.value = value
    }
}

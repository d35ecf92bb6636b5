package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Keeps the store's cached value up to date with every emission of its data flow.
fun PreferenceStore.cacheUpdatesBlock(): suspend CoroutineScope.() -> Unit = {
    dataStore.data.collect(CacheCollector(cachedData))
}

// Reads the store's data flow once and returns the result.
fun PreferenceStore.currentDataBlock(): suspend CoroutineScope.() -> Any? = {
    dataStore.data.first()
}

package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-ins for DataStore internals under the names the library copies use: preferences maps
 * (read-only and mutable with their frozen flag), the okio read scope that may be closed, and the
 * store whose update flow ends.
 */

/** DataStore's Preferences: a map view. */
abstract class MapSource {
    abstract fun asMap(): Map<Any?, Any?>
}

/** DataStore's MutablePreferences: a mutable map and whether it is frozen. */
class MutableStateMap(@JvmField val map: MutableMap<Any?, Any?>, startFrozen: Boolean) : MapSource() {
    val frozenState: Lazy<Any> = lazyOf(AtomicBoolean(startFrozen))

    override fun asMap(): Map<Any?, Any?> = map
}

/** DataStore's okio read scope: closed once, run in its context. */
class ClosableScope(@JvmField val context: CoroutineContext) {
    @JvmField val closed = AtomicBoolean(false)
    /** What was last written through the scope (no file stands behind it here). */
    @JvmField var written: Any? = null
}

/** DataStore's Data(value, hashCode, version) as the write frame names it. */
typealias DataStoreEvent = SyncResult

/** The write run in a scope's context: it writes the value through the scope. */
class ScopedCacheWriterBlock(private val scope: ClosableScope, private val value: Any?, completion: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        scope.written = value
        return kotlin.Unit
    }
}

/** The block CloseScopeCoroutine runs in a scope's context, by kind; nothing of its body is had here. */
class ScopeTask(private val scope: ClosableScope, private val completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? = kotlin.Unit
}

/** DataStore's store whose update flow has ended. */
interface StateStore {
    fun onFlowEnded()
}

/** DataStore's booleanPreferencesKey under the name FirstSetupChecker uses. */
fun PreferenceKey(name: String) = androidx.datastore.preferences.core.booleanPreferencesKey(name)

/** DataStore's `data` flow in the getter form the readers call. */
fun DataFetcher.getData() = data

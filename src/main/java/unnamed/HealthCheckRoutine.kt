/*
 * Loads a state from the value store in two ways, taking the version either fresh from the store's
 * version source or from the fixed code.
 */
package unnamed

internal class HealthCheckRoutine(
    private val owner: ValueStore,
    private val code: Int
) {
    suspend fun runFirst(refreshVersion: Boolean): Pair<StoreState, Boolean> {
        // Any throwable from loading becomes a FailedState instead of propagating, and the flag is
        // echoed back in the pair.
        val state: StoreState = try {
            owner.loadState(refreshVersion)
        } catch (t: Throwable) {
            val version = if (refreshVersion) {
                owner.versionSource().currentVersion()
            } else {
                code
            }
            FailedState(t, version)
        }
        return Pair(state, refreshVersion)
    }

    suspend fun runSecond(refreshVersion: Boolean): LoadedState {
        val value = owner.readValue()
        var version = code
        if (refreshVersion) {
            version = owner.versionSource().currentVersion()
        }
        // Unlike runFirst, an exception from readValue propagates here.
        return LoadedState(value.hashCode(), version, value)
    }
}

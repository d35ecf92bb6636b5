package unnamed

import kotlin.reflect.KClass

/** Hands out the backend service of a type on first use (the DI container in the app); UpdateChecker gets its UpdateApi so. */
interface AppInfoProvider : AppEnvironment {
    fun <T : Any> get(type: KClass<T>): T

    /**
     * Resolves UpdateApi through get, so implementers only need to supply get.
     */
    override fun repository(): UpdateApi = get(UpdateApi::class)
}

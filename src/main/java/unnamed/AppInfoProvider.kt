package unnamed

import kotlin.reflect.KClass

/** Hands out the backend service of a type on first use (the DI container in the app). */
interface AppInfoProvider {
    fun <T : Any> get(type: KClass<T>): T
}

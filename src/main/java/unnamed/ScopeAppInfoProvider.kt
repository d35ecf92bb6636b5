package unnamed

import kotlin.reflect.KClass

/** The backend services as the DI container holds them under the data source's qualifier. */
class ScopeAppInfoProvider(private val scope: Scope, private val qualifier: Qualifier) : AppInfoProvider {
    /**
     * Every lookup uses this one qualifier; a wrong type fails at the caller, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(type: KClass<T>): T = scope.get(type, qualifier, null) as T
}

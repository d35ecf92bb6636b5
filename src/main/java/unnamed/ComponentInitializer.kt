package unnamed

import com.example.general.App

/**
 * The lazies App builds from the DI container: kind 0 gives AppComponents, 1 the AppInitializer
 * and 2 the AppStateSource, each resolved from the started container on first read.
 */
class ComponentInitializer(private val app: App, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0 or 1 gives AppStateSource.
        val type = when (kind) {
            0 -> AppComponents::class
            1 -> AppInitializer::class
            else -> AppStateSource::class
        }
        // Resolved from the root scope, so the container must be started before the first read.
        return Core.koin.rootScope.get(type, null, null)
    }
}

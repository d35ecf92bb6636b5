/*
 * Applies an AppConfig to an ErrorViewModel's state in one of two ways, chosen by mode.
 */
package unnamed

import com.example.domain.models.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class ConfigEmitCoroutine(
    val source: ErrorViewModel,
    val appConfig: AppConfig,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Mode 0 emits a copy of the current ErrorState that carries appConfig. Any other mode
            // value builds a fresh state through ErrorStateFactory and passes it to stateUpdater
            // instead.
            0 -> {
                val current = source.currentState()
                val state = ErrorState.copyOf(
                    (current as ErrorState),
                    false,
                    appConfig,
                    1,
                )
                source.mutableState.emit(state)
            }
            else -> {
                val initial = ErrorStateFactory(7, source, appConfig)
                val state = initial.create()
                source.stateUpdater.update(state as StateUpdate)
            }
        }
    }
}

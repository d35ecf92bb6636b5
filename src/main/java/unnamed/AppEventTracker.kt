/*
 * Saves funnel actions through the action repository, skipping builds whose flavor name ends in
 * "_b2b" and letting each of the two install action types through only once. logFunnelAction
 * checks the flavor first, then calls logAppInstall, which reads and sets a per-type logged flag
 * in the same repository before a copy of the action is saved.
 */
package unnamed

import com.example.data.models.FunnelActionDTO

class AppEventTracker(
    private val dataSourceHolder: AppRepositoryHolder,
    private val preferencesProvider: BuildConfigProvider,
) {
    // True only the first time an install event is seen; other events always pass.
    suspend fun logAppInstall(action: FunnelActionDTO): Boolean {
        val actionRepository = dataSourceHolder.actionRepository
        return when (action.actionType) {
            FunnelActionType.INSTALL_APP_AMPLITUDE -> {
                val installFirstAction = actionRepository.isInstallAppLogged()
                // The flag is set before saveFunnelAction runs, so the install counts as logged
                // even if that later save fails.
                if (!installFirstAction) actionRepository.saveInstallAppLogged(true)
                !installFirstAction
            }

            // The Firebase type uses the separate first-open flag, so each install type passes
            // once on its own.
            FunnelActionType.INSTALL_APP_FIREBASE -> {
                val installFirstAction =
                    actionRepository.isFirstOpenAppLogged()
                if (!installFirstAction) actionRepository.saveFirstOpenAppLogged(true)
                !installFirstAction
            }

            else -> true
        }
    }

    suspend fun logFunnelAction(
        action: FunnelActionDTO,
    ) {
        val source = preferencesProvider.buildConfigData.flavorName
        if (source.endsWith("_b2b")) return
        if (!logAppInstall(action)) return
        dataSourceHolder.actionRepository.saveFunnelAction(
            FunnelActionDTO(
                id = action.id,
                actionType = action.actionType,
                time = action.time,
            )
        )
    }
}

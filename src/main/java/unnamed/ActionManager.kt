package unnamed

import com.example.domain.models.AppConfig

/**
 * The action manager ActionsCollector collects for: its component's repository, whose action
 * stream it collects, and where each collected action goes with the config.
 */
interface ActionManager {
    val component: ActionComponent

    /**
     * Called once per collected action; the action may be null and the result is untyped.
     */
    fun onAction(action: Any?, config: AppConfig, isActive: Boolean): Any?
}

interface ActionComponent {
    val repository: Any?
}

/** The repository behind an action manager: its source of actions. */
interface AppRepository {
    val actionsSource: ActionsSource
}

interface ActionsSource {
    fun getActionsStream(): Flow
}

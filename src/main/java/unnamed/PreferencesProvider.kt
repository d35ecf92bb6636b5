package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The notification prompt's settings: the system switch, and in the notification-settings store
 * whether notifications were on at the last check and when the prompt was last shown. The load and
 * save calls take the caller's continuation, as NotificationPromptPolicy's frames hand it.
 */
class PreferencesProvider(context: Context, private val dataStore: DataFetcher) {
    @JvmField val notificationManager: NotificationManager = NotificationManagerHolder(context).notificationManager
    /**
     * The reads go through the same store that the save calls below write to.
     */
    @JvmField val storage = NotificationStorage(NotificationPreferences(dataStore))

    /**
     * Returns COROUTINE_SUSPENDED while the edit is pending, else Unit; frame is resumed once the
     * write finishes.
     */
    fun saveNotificationsEnabled(enabled: Boolean, frame: Continuation): Any? =
        suspend { dataStore.edit { it[NOTIFICATIONS_ENABLED] = enabled }; Unit }.startCoroutineUninterceptedOrReturn(frame)

    /**
     * Same return contract as saveNotificationsEnabled; timeMillis is stored exactly as given.
     */
    fun saveLastPromptTime(timeMillis: Long, frame: Continuation): Any? =
        suspend { dataStore.edit { it[LAST_PROMPT_TIME] = timeMillis }; Unit }.startCoroutineUninterceptedOrReturn(frame)

    companion object {
        // These key names are what devices already hold; renaming one loses the saved value.
        val NOTIFICATIONS_ENABLED = booleanPreferencesKey("notifications_enabled")
        val LAST_PROMPT_TIME = longPreferencesKey("last_prompt_time")
    }
}

class NotificationStorage(@JvmField val preferences: NotificationPreferences)

/** Reads of the notification-settings store; null when nothing is stored yet. */
class NotificationPreferences(private val dataStore: DataFetcher) {
    /**
     * Reads one snapshot of the store (first()); gives null when nothing is stored, or
     * COROUTINE_SUSPENDED while waiting.
     */
    fun loadNotificationsEnabled(frame: Continuation): Any? =
        suspend { dataStore.data.first()[PreferencesProvider.NOTIFICATIONS_ENABLED] }.startCoroutineUninterceptedOrReturn(frame)

    /**
     * Null until a prompt time has been saved.
     */
    fun loadLastPromptTime(frame: Continuation): Any? =
        suspend { dataStore.data.first()[PreferencesProvider.LAST_PROMPT_TIME] }.startCoroutineUninterceptedOrReturn(frame)
}

/** The settings store LaunchSetupUseCase and PushStatusReporter are given. */
typealias SettingsStore = PreferencesProvider

/*
 * Checks NotificationPromptPolicy.shouldShowPrompt over a DataStore-backed PreferencesProvider,
 * with the shadow NotificationManager deciding whether notifications are on. promptedDaysAgo
 * writes the stored state directly, so the seven-day wait can be tested without real time passing.
 */
package unnamed

import android.app.NotificationManager
import androidx.datastore.preferences.core.edit
import com.example.general.data.DataStoreFactoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPromptPolicyTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = DataStoreFactoryImpl(context).create("notification-settings", emptyList())
    private val policy = NotificationPromptPolicy(PreferencesProvider(context, store))

    private fun notificationsEnabled(enabled: Boolean) =
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(enabled)

    /**
     * Stores notifications as off and the last prompt as the given number of days back. 86,400,000
     * ms is one day, so 6 puts it 518,400,000 ms in the past.
     */
    private fun promptedDaysAgo(days: Long) = runBlocking {
        store.edit {
            it[PreferencesProvider.NOTIFICATIONS_ENABLED] = false
            it[PreferencesProvider.LAST_PROMPT_TIME] = System.currentTimeMillis() - days * 86_400_000L
        }
    }

    @Test
    fun promptWaitsSevenDaysAfterTheLastOne() = runBlocking {
        notificationsEnabled(false)
        assertTrue(policy.shouldShowPrompt())
        // Six days is still inside the wait; seven is where the prompt is allowed again.
        promptedDaysAgo(6)
        assertFalse(policy.shouldShowPrompt())
        promptedDaysAgo(7)
        assertTrue(policy.shouldShowPrompt())
    }

    @Test
    fun notificationsTurnedOffStartTheCooldown() = runBlocking {
        notificationsEnabled(true)
        assertFalse(policy.shouldShowPrompt())
        // Seeing notifications on and then off must not prompt, on this check or the next one.
        notificationsEnabled(false)
        assertFalse(policy.shouldShowPrompt())
        assertFalse(policy.shouldShowPrompt())
    }
}

/*
 * Runs NotificationPermissionFlow as a coroutine on a plain Activity and records its effects.
 * results collects what it reports, requested collects the permissions it asks for, and two
 * MutableStates track whether its prompt is shown or hidden. Before each run the shadow
 * NotificationManager sets whether notifications are on, and the activity's started-intent log
 * shows whether the settings page was opened.
 */
package unnamed

import android.app.Activity
import android.app.NotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionFlowTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val requested = mutableListOf<String>()
    private val results = mutableListOf<Any?>()
    /**
     * The two flags start at opposite values so the test can see both of them flip when the prompt
     * is shown.
     */
    private val promptShown = MutableState(false)
    private val promptHidden = MutableState(true)

    @Suppress("UNCHECKED_CAST")
    private fun runFlow(notificationsEnabled: Boolean, promptIfDenied: Boolean) = runBlocking {
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notificationsEnabled)
        val flow = NotificationPermissionFlow(NotificationManagerHolder(activity), UnaryFunction { results += it }, activity, promptIfDenied,
            PermissionHelper { requested += it }, promptShown, promptHidden, null)
        // The flow is cast to a suspend block and launched, and join keeps runBlocking waiting
        // until it ends, before any assertion.
        launch(block = flow as suspend CoroutineScope.() -> kotlin.Unit).join()
    }

    @Test
    fun enabledNotificationsAnswerAtOnce() {
        runFlow(notificationsEnabled = true, promptIfDenied = true)
        // With notifications enabled the flow reports true once and asks for nothing.
        assertEquals(listOf<Any?>(true), results)
        assertTrue(requested.isEmpty())
    }

    @Test
    fun deniedNotificationsAreRequested() {
        runFlow(notificationsEnabled = false, promptIfDenied = false)
        // With promptIfDenied false it asks for POST_NOTIFICATIONS and starts no settings screen.
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), requested)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun deniedWithoutRationaleOpensTheAppSettings() {
        // With promptIfDenied true it asks for nothing, marks the prompt shown and opens this
        // package's app details settings.
        runFlow(notificationsEnabled = false, promptIfDenied = true)
        assertTrue(requested.isEmpty())
        assertEquals(true, promptShown.value)
        assertEquals(false, promptHidden.value)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}

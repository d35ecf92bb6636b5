/*
 * Robolectric test of LostNetworkScreen, taken from the DI root scope and rendered in a bare
 * ComponentActivity with no active network. It checks the texts and that Retry disables the button
 * for three seconds of main-looper time without leaving the screen. It also checks that a network
 * callback reporting a connected network calls back once. until polls the main looper for about
 * five seconds at most.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LostNetworkScreenTest {

    private fun until(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun networkCutShowsTheScreenRetryWaitsThreeSecondsAndNetworkBackHandsOver() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Starts with no active network, so the screen stays until a callback reports one.
        connectivity.setActiveNetworkInfo(null)
        var back = 0
        val screen = Core.koin.rootScope.get(LostNetworkScreen::class, null, null) as LostNetworkScreen
        ContentSetter.setContent(activity, object : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
            override fun invoke(composer: Any?, changed: Any?): Any? = screen.Content({ back++ }, composer as UiComposer, 0)
        })
        val root = activity.findViewById<android.view.View>(android.R.id.content)
        assertEquals(listOf("No internet connection", "Check your connection and try again.", "Retry"), AppScreensTest.texts(root))

        AppScreensTest.find(root, Button::class.java, 0).performClick()
        // Idling runs the work the click posted; the button is disabled right after.
        ShadowLooper.idleMainLooper()
        assertFalse(AppScreensTest.find(root, Button::class.java, 0).isEnabled)
        // Moving the main looper's clock on by three seconds re-enables the button. back stays 0,
        // since retrying without a network does not leave the screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(AppScreensTest.find(root, Button::class.java, 0).isEnabled)
        assertEquals(0, back)

        // Waits until the screen has registered a network callback; otherwise onAvailable below
        // would reach no listener.
        until { connectivity.networkCallbacks.isNotEmpty() }
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // back reaches 1 only after the callback sees the connected network info set just before
        // it.
        until { back == 1 }
    }
}

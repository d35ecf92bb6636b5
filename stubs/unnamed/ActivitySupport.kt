package unnamed

import android.content.res.Resources
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/*
 * Stand-ins for androidx.activity's ComponentActivity, SystemBarStyle and enableEdgeToEdge under
 * the names the activities use; the real ones underneath.
 */

typealias BaseComponentActivity = ComponentActivity

/** SystemBarStyle's constructor: scrims, night mode (2 dark, 1 light, else auto) and the dark-mode test. */
class BarStyle(
    val lightScrim: Int,
    val darkScrim: Int,
    val nightMode: Int,
    val detectDarkMode: (Resources) -> Boolean,
)

object EdgeToEdgeSupport {
    @JvmStatic
    fun enable(activity: ComponentActivity, style: BarStyle) {
        activity.enableEdgeToEdge(
            when (style.nightMode) {
                2 -> SystemBarStyle.dark(style.darkScrim)
                1 -> SystemBarStyle.light(style.lightScrim, style.darkScrim)
                else -> SystemBarStyle.auto(style.lightScrim, style.darkScrim, style.detectDarkMode)
            }
        )
    }
}

/** R8 lambda group; case 24 is SystemBarStyle.dark's dark-mode test, always true. */
class LambdaGroup(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources) = true
}

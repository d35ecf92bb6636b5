/*
 * A Runnable whose work in run is picked by type. Type 0 only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver. Type 1 refreshes the layout-bounds flag of every
 * registered root and invalidates roots. Type 2 and any other value log a WebView startup message.
 * The secondary constructors ignore their arguments and only set type to 2 or 3, and both of those
 * values reach the logging branches.
 */
package unnamed

import android.os.Build
import com.example.common.logger.Logger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver

/**
 * [type] 0 touches the alarm receiver, 1 refreshes the layout-bounds debug flag of all roots,
 * any other value logs the WebView startup.
 */
class StartupRunnable(val type: Int) : Runnable {

    constructor(starter: WebViewStarter) : this(2)

    constructor(starter: WebViewStarter, result: StartupResult) : this(3)

    override fun run() {
        when (type) {
            0 -> AlarmManagerSchedulerBroadcastReceiver.a
            1 -> {
                val holders = RootHolder.HOLDERS
                // The whole pass over the holders runs while holding the lock on HOLDERS.
                synchronized(holders) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val items = holders.content
                    val itemCount = holders.size
                    // Before API R, a root is invalidated only when its flag changes, for example
                    // from false to true, and skipped otherwise; from R onward every root is
                    // invalidated without comparing flags.
                    if (sdkInt < Build.VERSION_CODES.R) {
                        for (i in 0 until itemCount) {
                            val view = items[i] as RootHolder
                            val showLayoutBounds = view.showLayoutBounds
                            RootHolder.ROOT_CLASS
                            view.showLayoutBounds = DebugFlags.layoutBoundsEnabled()
                            if (showLayoutBounds != view.showLayoutBounds) {
                                RootHolder.invalidateRoot(view.root)
                            }
                        }
                    } else {
                        for (j in 0 until itemCount) {
                            RootHolder.invalidateRoot((items[j] as RootHolder).root)
                        }
                    }
                }
            }
            2 -> Logger.log("WebView startup finished successfully")
            else -> Logger.log("WebView startup finished successfully")
        }
    }
}

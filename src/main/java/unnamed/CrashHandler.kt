package unnamed

import com.example.general.App

/**
 * The app's uncaught-exception handler, installed last in App.onCreate. Until the error screen is
 * joined it hands every crash to the handler that was in place before.
 */
class CrashHandler(
    private val appComponents: AppComponents,
    private val app: App,
) : Thread.UncaughtExceptionHandler {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        previous?.uncaughtException(thread, throwable)
    }
}

package unnamed

import android.content.Intent
import android.os.Process
import com.example.common.logger.Logger
import com.example.data.models.AppErrorDTO
import com.example.error.ui.ErrorActivity
import com.example.general.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's uncaught-exception handler, installed last in App.onCreate. A crash opens the error
 * screen with the report (AppErrorDTO as JSON: date, app token, version, stack trace) under
 * `error_bundle_key`, then ends the crashed process.
 */
class CrashHandler(
    private val appComponents: AppComponents,
    private val app: App,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.log("CrashHandler uncaught exception on ${thread.name}: $throwable")
        val build = appComponents.buildConfigProvider.buildConfigData
        val report = AppErrorDTO(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
            build.appToken,
            build.versionName,
            throwable.stackTraceToString(),
        )
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // the crashed task's activities.
        app.startActivity(
            Intent(app, ErrorActivity::class.java)
                .putExtra("error_bundle_key", appComponents.parser.toJson(report))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // Ends the process only after the start request, so the error screen comes up in a new
        // process rather than the crashed one.
        Process.killProcess(Process.myPid())
    }
}

package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.example.data.models.FunnelActionDTO
import com.example.general.data.worker.SendAppUpdateFunnelEventWorker
import com.example.domain.models.AppConfig
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.net.HttpCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The funnel once the main screen has its config: the launch events are stored (install and first
 * open once, open every launch), then every stored action is sent with the latest web params, the
 * stored ones first and then each set read from the WebView's cookies, which is stored in turn.
 */
class AppLaunchTracker(
    private val eventTracker: AppEventTracker,
    private val funnel: AppRepositoryHolder,
    private val actionRemover: FunnelActionRemover,
    private val paramsFlow: FunnelParamsFlow,
    private val permissionProvider: PermissionProvider,
    private val sessionManager: FunnelSessionManager,
    private val cookies: CookiesLocalDataSource,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    /**
     * Null until the first trackLaunch.
     */
    private var sendJob: Job? = null

    /** Stores the launch events and starts sending; returns once the events are stored. */
    suspend fun trackLaunch(config: AppConfig) {
        // Stored before the sending job starts, so its first pass over the stored actions includes
        // them.
        for (type in listOf(FunnelActionType.INSTALL_APP_AMPLITUDE, FunnelActionType.INSTALL_APP_FIREBASE, FunnelActionType.APP_OPEN)) {
            eventTracker.logFunnelAction(FunnelActionDTO(actionType = type))
        }
        // The app-update event also has its worker, which skips a version already processed.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SendAppUpdateFunnelEventWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<SendAppUpdateFunnelEventWorker>()
                .setInputData(workDataOf("WORKER_DATA_UPDATE_TIMESTAMP" to System.currentTimeMillis()))
                .build(),
        )
        val actions = funnel.actionRepository
        val stored = actions.getLatestFunnelWebParams()
        // Cancelling the earlier job keeps a repeated call from running two senders over the same
        // stored actions.
        sendJob?.cancel()
        sendJob = scope.launch {
            // New params restart the sending, so actions kept after a failed send go again.
            paramsFlow.events.onStart { stored?.let { emit(it) } }.distinctUntilChanged().collectLatest { ids ->
                if (ids != stored) actions.saveLatestFunnelWebParams(ids)
                // Runs for each new params set before any action is sent with it.
                funnel.syncUserProperties(ids, config)
                // Read per params set, so a permission change shows with the next set.
                val pushEnabled = permissionProvider.areNotificationsEnabled()
                // collectLatest cancels this collection when new params arrive, so an action in
                // progress is dropped and later sent again with the new params.
                actions.getActionsStream().collect { actionRemover.processFunnelAction(it, ids, config, pushEnabled) }
            }
        }
    }

    /** The page's cookies give the session cookies and the funnel web params. */
    suspend fun trackPageUrl(url: String?) {
        // A null url gives null cookies, which are still passed on.
        val cookieString = url?.let { cookies.getCookies(it) }
        // The cookie string is split on ";" and each piece parsed; HttpCookie.parse throws on an
        // empty piece, as after a trailing ";".
        sessionManager.syncAndSendCookies(url, cookieString?.split(";")?.flatMapTo(ArrayList()) { HttpCookie.parse(it) })
    }

    /** An event the web page reports goes to Firebase Analytics under its own name. */
    fun trackEvent(name: String) = Firebase.analytics.logEvent(name, null)
}

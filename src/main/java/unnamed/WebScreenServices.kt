package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import android.widget.Toast
import com.example.common.logger.Logger
import kotlinx.coroutines.flow.MutableSharedFlow

typealias WebViewCrashReporter = CrashRecorder

/** Hands effects to the shown screen, which carries them out ([SideEffectHandler]). */
interface Navigator {
    val effects: MutableSharedFlow<ScreenEffect>

    /** The page has no history left: the screen hands the back press on. */
    suspend fun back()

    suspend fun openUpdate(state: WebUpdateState)

    suspend fun openLink(url: String)

    suspend fun share(text: String)

    /** An error the user is to act on: the screen shown carries it out. */
    suspend fun showError(errorType: ErrorType)
}

class NavigatorImpl : Navigator {
    /**
     * No replay: an effect emitted while no screen collects is dropped. Up to 16 are buffered for
     * slow collectors; beyond that, emit suspends.
     */
    override val effects = MutableSharedFlow<ScreenEffect>(extraBufferCapacity = 16)

    /**
     * CloseEffect tells the screen to pass the back press on.
     */
    override suspend fun back() = effects.emit(CloseEffect)

    override suspend fun openUpdate(state: WebUpdateState) = effects.emit(UpdateDownloadEffect(state))

    override suspend fun openLink(url: String) = effects.emit(OpenLinkEffect(url))

    override suspend fun share(text: String) = effects.emit(ShareEffect(text))

    /**
     * The when must cover every ErrorType, so a new kind needs a branch here.
     */
    override suspend fun showError(errorType: ErrorType) = when (errorType) {
        is ErrorType.SettingsCheck -> effects.emit(OpenSettingsEffect)
    }
}

/** What the page leaves behind: the last URL, the push token and the user id it gave. */
class WebRepository(context: Context) {
    /**
     * Private file web_settings. apply writes to disk later, but the next read already sees the
     * new value.
     */
    private val preferences = context.getSharedPreferences("web_settings", Context.MODE_PRIVATE)

    fun saveLastUrl(url: String) = preferences.edit().putString(LAST_URL, url).apply()

    /**
     * Null until a URL has been saved.
     */
    fun getLastUrl(): String? = preferences.getString(LAST_URL, null)

    fun savePushToken(token: String) = preferences.edit().putString(PUSH_TOKEN, token).apply()

    fun saveUserId(userId: String) = preferences.edit().putString(USER_ID, userId).apply()

    companion object {
        const val LAST_URL = "last_url"
        const val PUSH_TOKEN = "push_token"
        const val USER_ID = "user_id"
    }
}

/** The page's session: its cookies are kept while the screen is away and dropped on logout. */
class SessionManager(private val cookies: CookiesLocalDataSource) {
    fun onScreenResumed() = Logger.log("SessionManager screen resumed")

    /**
     * Cookies are written out on pause, so they outlast the screen being away.
     */
    fun onScreenPaused() = cookies.flush()

    suspend fun logout() = cookies.removeAllCookies()
}

/** Toasts for the page, and its cookies: read from the WebView's store, kept by the funnel session. */
class ToastPresenter(private val context: Context, val cookieProvider: CookieProvider, val cookieRepository: FunnelSessionManager) {
    /**
     * Toast needs a thread with a Looper, so call this on the main thread.
     */
    fun show(event: ShowMessage) = Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
}

class CookieProvider(val cookieManager: CookiesLocalDataSource)

/** The page's messages, for whoever listens. */
class MessageBus {
    /**
     * replay = 1: a new listener gets the last message at once.
     */
    val messages = MutableSharedFlow<JsMessageReceived>(replay = 1)

    /**
     * May suspend while a listener lags behind the one buffered message.
     */
    suspend fun publish(event: JsMessageReceived) = messages.emit(event)
}

/** Files the page asks for (downloads) or is given (the file chooser's result). */
class FileSource(private val context: Context, private val navigator: Navigator) {

    /**
     * Null uris are passed on as is, so the waiting callback still gets an answer.
     */
    suspend fun handle(event: FileChooserResult) = navigator.effects.emit(ResultEffect(event.uris))

    /**
     * The completion notification stays visible, and the file goes to the public Downloads folder.
     */
    fun download(event: DownloadRequested) {
        // guessFileName always gives a name, even when every hint is null.
        val fileName = URLUtil.guessFileName(event.url, event.contentDisposition, event.mimeType)
        // DownloadManager.Request accepts only http and https URLs; any other throws
        // IllegalArgumentException here.
        val request = DownloadManager.Request(Uri.parse(event.url))
            .setMimeType(event.mimeType)
            .addRequestHeader("User-Agent", event.userAgent)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}

/** Whether the device asks for the notification permission, and the remote flag for the new flow. */
class UseNewNotificationFlowEnabledUseCase(val deviceInfoProvider: PermissionSupport, val featureFlags: FeatureFlags)

class PermissionSupport(val deviceInfo: PermissionProvider)

class FeatureFlags(private val remoteConfig: RemoteConfigDataSource) {
    /**
     * Reads the value remote config holds now; no fetch happens here.
     */
    fun isEnabled(flag: FeatureFlag): Boolean = remoteConfig.getBoolean(flag.key)
}

/** The notification-permission step of the startup: which flow, the request and its answer. */
class NotificationFlowManager(val useNewNotificationFlowEnabledUseCase: UseNewNotificationFlowEnabledUseCase, private val navigator: Navigator) {
    /**
     * Volatile so a write from one thread is seen when the answer is handled on another.
     */
    @Volatile
    var useNewNotificationFlow: Boolean = false

    /**
     * Only asks the screen; the answer comes back as a PermissionResult event.
     */
    suspend fun requestPermission() = navigator.effects.emit(PermissionRequestEffect)

    /**
     * The answer carries the flow chosen at that moment, so set useNewNotificationFlow before
     * requesting.
     */
    suspend fun onPermissionResult(event: PermissionResult) =
        navigator.effects.emit(NotificationFlowResolved(NotificationPermissionState(useNewNotificationFlow, event.isGranted)))
}

package unnamed

import android.net.Uri
import com.example.domain.models.AppConfig

/** What the main screen shows. */
sealed class WebUiState

object WebInitialState : WebUiState()

data class WebConfigLoadedState(val config: AppConfig) : WebUiState()

data class WebUpdateState(
    val title: String?,
    val message: String?,
    val link: String?,
    val isRequired: Boolean,
    val isUpdating: Boolean,
) : WebUiState()

/**
 * Unless given, the content is not ready and no loading stage is set.
 */
data class WebContentState(
    val webViewConfig: WebViewConfig,
    val isContentReady: Boolean = false,
    val loadingStage: WebLoadingStage? = null,
) : WebUiState()

enum class WebLoadingStage { InitializingWebView }

/** The page the WebView opens and the user agent it announces. */
data class WebViewConfig(val url: String, val userAgentSuffix: String)

/** The link (a deep or push link, else the config's url) and the client tag, as the error page's WebView names it. */
fun AppConfig.toWebViewConfig(): WebViewConfig {
    /**
     * An empty link counts as none: no link gives MobileAppClient, any link gives AffAppClient.
     */
    val client = if (link.isNullOrEmpty()) "MobileAppClient" else "AffAppClient"
    /**
     * An empty link falls back to url. Example: applicationId "a.b" and version "1.2" with no link
     * give " MobileAppClient/Android/a.b/v1.2"; the leading space separates it from what it
     * follows.
     */
    return WebViewConfig(link?.ifEmpty { null } ?: url, " $client/Android/$applicationId/v$applicationVersion")
}

enum class StartupState { ConfigLoading, StartupStepWaiting, UpdateChecking, UpdateAvailable, LaunchUrlResolving, Completed }

enum class StartupStepDecision { Continue, Finish }

data class LaunchParams(val link: String?, val pushLink: String?)

/** A startup step reached without what an earlier step gives; [step] names the missing step. */
class StartupException(val step: Int) : IllegalStateException("Startup step $step has not run")

/**
 * key is the remote config key FeatureFlags reads; renaming it reads another flag.
 */
enum class FeatureFlag(val key: String) { USE_NEW_NOTIFICATION_FLOW("use_new_notification_flow") }

data class NotificationPermissionState(val useNewFlow: Boolean, val isGranted: Boolean)

/** What the screen, its WebView and the page send to WebViewModel. */
sealed class WebEvent

/**
 * Events without data are single objects, so comparing by identity is enough.
 */
object PageContentReady : WebEvent()
object ScreenResumed : WebEvent()
object ScreenPaused : WebEvent()
object NotificationPermissionRequested : WebEvent()
object UpdateConfirmed : WebEvent()
object UpdateSkipped : WebEvent()
object LogoutRequested : WebEvent()
object ReloadRequested : WebEvent()
object BackPressed : WebEvent()
data class JsMessageReceived(val message: String) : WebEvent()
/**
 * Not a data class: arrays compare by identity, so a generated equals would not compare the uris.
 */
class FileChooserResult(val uris: Array<Uri>?) : WebEvent()
data class NewIntentReceived(val link: String?, val pushLink: String?) : WebEvent()
data class PageFinished(val url: String?) : WebEvent()
data class UrlChanged(val url: String?) : WebEvent()
data class ShowMessage(val message: String) : WebEvent()
data class DownloadRequested(val url: String, val userAgent: String?, val contentDisposition: String?, val mimeType: String?) : WebEvent()
data class ExternalLinkOpened(val url: String, val mimeType: String?) : WebEvent()
data class ShareRequested(val text: String) : WebEvent()
data class PermissionResult(val isGranted: Boolean) : WebEvent()
data class PushTokenReceived(val token: String) : WebEvent()
data class UserIdReceived(val userId: String) : WebEvent()
data class AnalyticsEventReceived(val name: String) : WebEvent()
/**
 * Not a data class; a Throwable compares by identity anyway.
 */
class WebViewFailed(val throwable: Throwable) : WebEvent()
data class StartupStepFinished(val decision: StartupStepDecision) : WebEvent()

/** What the screen carries out for the view model and its helpers ([SideEffectHandler]). */
sealed class ScreenEffect

typealias WebEffect = ScreenEffect

class LoadUrlEffect(@JvmField val url: String) : ScreenEffect()

/** Handed to the screen's own callback. */
open class EventEffect : ScreenEffect()

object CloseEffect : ScreenEffect()

class InstallApkEffect(@JvmField val apkUri: Uri) : ScreenEffect()

class ResultEffect(@JvmField val result: Any?) : ScreenEffect()

/**
 * A single object, so repeated requests cannot be told apart.
 */
object PermissionRequestEffect : ScreenEffect()

class OpenPdfEffect(@JvmField val pdfUri: Uri) : ScreenEffect()

/** Runs on the WebView on the main thread ([FlowHandler]). */
open class WebViewActionEffect : ScreenEffect()

class OpenLinkEffect(@JvmField val url: String) : ScreenEffect()

object ExitEffect : ScreenEffect()

/** Starts the page anew: its history is cleared, and its content is reported ready once drawn. */
object ResetWebView : WebViewActionEffect()

/**
 * StartupFinished is ExitEffect itself, not a separate effect.
 */
typealias StartupFinished = ExitEffect

typealias OpenPdfEvent = OpenPdfEffect

data class NotificationFlowResolved(val state: NotificationPermissionState) : EventEffect()

class ShareEffect(val text: String) : EventEffect()

/** The update prompt was confirmed: the screen downloads the update and installs it. */
class UpdateDownloadEffect(val state: WebUpdateState) : EventEffect()

/** A PDF kept until the storage permission is answered. */
object PdfDone : EventEffect()

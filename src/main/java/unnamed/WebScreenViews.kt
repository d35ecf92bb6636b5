package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation

/** The activity [SideEffectHandler] starts intents from and finishes. */
abstract class HostActivity : ComponentActivity()

/** A callback taking one value (an effect, a result, an event). */
fun interface UnaryFunction : Function1<Any?, Any?>

/** A runtime permission: its status ([GrantedStatus] once granted) and its request. */
interface Telemetry {
    val status: Any

    fun launchRequest()
}

object GrantedStatus

object DeniedStatus

/** A WebView the screen may ask to close. */
open class ManagedWebView(context: Context) : WebView(context) {
    /**
     * A plain field, read and written directly from Java without accessors.
     */
    @JvmField
    var closeRequested: Boolean = false
}

/** The main screen's WebView: settings, clients, download listener and the page's bridge, all sending [WebEvent]s. */
class AppWebView(context: Context) : ManagedWebView(context) {

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(onEvent: (WebEvent) -> kotlin.Unit, onPdf: (String) -> kotlin.Unit, chromeClient: WebChromeClient) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.textZoom = 100
        webViewClient = MainWebViewClient(onEvent)
        webChromeClient = chromeClient
        setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            onEvent(DownloadRequested(url, userAgent, contentDisposition, mimeType))
        }
        // Pages see the interface only from the next load on, which applyConfig's loadUrl
        // provides.
        addJavascriptInterface(WebViewBridge(onEvent, onPdf), WebViewBridge.NAME)
    }

    /** Set while a new launch URL loads: the pages before it leave the history once it has loaded. */
    var clearHistoryOnFinish = false

    fun applyConfig(config: WebViewConfig) {
        // Set before loadUrl, so the finish of this load clears the pages that led to it.
        clearHistoryOnFinish = true
        // Strips a suffix a previous config appended, so repeated calls never stack them. For
        // example, "Base MobileAppClient/2" becomes "Base", then gets the new suffix. A string
        // without either marker stays whole.
        val base = settings.userAgentString.orEmpty().substringBefore(" MobileAppClient/").substringBefore(" AffAppClient/")
        settings.userAgentString = base + config.userAgentSuffix
        loadUrl(config.url)
    }
}

class MainWebViewClient(private val onEvent: (WebEvent) -> kotlin.Unit) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        // Sent for reloads too; url may be null.
        onEvent(UrlChanged(url))
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (view is AppWebView && view.clearHistoryOnFinish) {
            // Reset before clearing, so only one finish per applyConfig clears the history; later
            // pages keep theirs.
            view.clearHistoryOnFinish = false
            view.clearHistory()
        }
        onEvent(PageFinished(url))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failed images, scripts and frames are not reported; only a failed main page is.
        if (request.isForMainFrame) {
            onEvent(WebViewFailed(WebViewLoadException("${request.url}: ${error.errorCode} ${error.description}")))
        }
    }
}

class WebViewLoadException(message: String) : Exception(message)

/** The file chooser and the page's permission requests; [onShowFile] launches the chooser. */
class MainWebChromeClient(private val onShowFile: (ValueCallback<Array<Uri>>, FileChooserParams) -> Boolean) : WebChromeClient() {
    override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams) =
        onShowFile(callback, params)

    private val holder = WebViewHolder()

    override fun onPermissionRequest(request: PermissionRequest) {
        ActionHandler(1, holder, PermissionHandler(holder)).invoke(request)
    }
}

/** The page's pending permission request. */
class WebViewHolder {
    var request: PermissionRequest? = null
}

/** Grants the page what it asks for (camera, microphone, media id). */
class PermissionHandler(private val holder: WebViewHolder) {
    fun grantRequest() {
        // Cleared after granting, so a request is answered once; with nothing pending this does
        // nothing.
        holder.request?.let { it.grant(it.resources) }
        holder.request = null
    }
}

typealias StartupJob = kotlinx.coroutines.Job

/** What the page calls as `window.AndroidBridge`; each call becomes a [WebEvent]. */
class WebViewBridge(private val onEvent: (WebEvent) -> kotlin.Unit, private val onPdf: (String) -> kotlin.Unit) {
    @JavascriptInterface
    fun postMessage(message: String) = onEvent(JsMessageReceived(message))

    @JavascriptInterface
    fun setPushToken(token: String) = onEvent(PushTokenReceived(token))

    @JavascriptInterface
    fun setUserId(userId: String) = onEvent(UserIdReceived(userId))

    @JavascriptInterface
    fun trackEvent(name: String) = onEvent(AnalyticsEventReceived(name))

    @JavascriptInterface
    fun showMessage(message: String) = onEvent(ShowMessage(message))

    @JavascriptInterface
    fun share(text: String) = onEvent(ShareRequested(text))

    @JavascriptInterface
    fun openExternal(url: String, mimeType: String?) = onEvent(ExternalLinkOpened(url, mimeType))

    @JavascriptInterface
    fun logout() = onEvent(LogoutRequested)

    @JavascriptInterface
    fun savePdf(pdfBase64: String) = onPdf(pdfBase64)

    companion object {
        const val NAME = "AndroidBridge"
    }
}

/** Resumes the awaiting frame once the WebView has drawn its content. */
class VisualStateListener(val token: Int, val continuation: CancellableContinuation<Unit>) : WebView.VisualStateCallback() {
    override fun onComplete(requestId: Long) {
        // Resumes only while active, so an onComplete after cancellation or a second one leaves
        // the continuation untouched.
        if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
    }
}

/** Suspend bodies run on the WebView for [SideEffectHandler]; kind 18 resets the page ([ResetWebView]). */
class FlowHandler(
    private val webViewProvider: () -> Any?,
    private val statusCallback: UnaryFunction,
    private val continuation: Continuation?,
    private val kind: Int,
) : kotlin.jvm.functions.Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?> {

    /**
     * Runs resetWebView in the caller's frame without a dispatcher; while waiting for the draw it
     * returns the suspended marker.
     */
    override fun invoke(scope: Any?, frame: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { resetWebView() }).startCoroutineUninterceptedOrReturn(frame)

    private suspend fun resetWebView(): Any {
        // Without a WebView, nothing is cleared and no ready event is sent.
        val webView = webViewProvider.invoke() as? WebView ?: return kotlin.Unit
        webView.clearHistory()
        // The next content counts as ready once the WebView has drawn it.
        webView.awaitVisualState(kind)
        statusCallback.invoke(PageContentReady)
        return kotlin.Unit
    }
}

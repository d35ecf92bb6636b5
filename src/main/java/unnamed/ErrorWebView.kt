/*
 * A full-screen WebView for error pages that turns on JavaScript, DOM storage and cookies and adds
 * to its user agent. It also works with a RefreshContainer parent: a touch down disables the
 * container and dragging records the direction. An over-scroll at a vertical edge then re-enables
 * the container only if the last drag moved downward.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class ErrorWebView(context: Context) : WebView(context) {

    val cookieManagerHolder = lazy { CookieManager.getInstance() }
    var refreshEnabled = true
    var touchStartY = 0f

    private val cookieManager: CookieManager
        get() = cookieManagerHolder.value

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(client: ErrorWebViewClient, config: AppConfig) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)

        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = false
            loadsImagesAutomatically = true
            textZoom = 100

            // For example, when the config has a link the user agent gains "
            // AffAppClient/Android/<applicationId>/v<applicationVersion>/error".
            val clientType = if (!config.link.isNullOrEmpty()) "AffAppClient" else "MobileAppClient"
            userAgentString += " $clientType/Android/${config.applicationId}/v${config.applicationVersion}/error"

            Logger.log("ErrorWebView userAgent = $userAgentString")
        }

        webViewClient = client
        webChromeClient = WebChromeClient()
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // clampedY means the scroll hit the top or bottom edge; only then does pull-to-refresh go
        // back to the parent.
        if (clampedY && parent is RefreshContainer) {
            (parent as RefreshContainer).isEnabled = refreshEnabled
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val parent = parent
            touchStartY = event.y
            if (parent is RefreshContainer) {
                parent.isEnabled = false
            }
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            // True when the finger is below where it started, meaning a downward drag; for
            // example, a start of 100 and a current y of 140 gives true.
            refreshEnabled = touchStartY < event.y
        }

        // Returning true keeps the later events of the gesture coming to this view.
        return true
    }
}

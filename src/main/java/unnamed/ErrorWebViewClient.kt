package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.common.logger.Logger

/** The error page's client: pages open inside the error WebView; a finished page is reported (it ends a pull-to-refresh). */
class ErrorWebViewClient(private val onPageLoaded: (String?) -> kotlin.Unit) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Logger.log("ErrorWebViewClient onPageFinished URL = $url")
        // Called after the superclass for every finished page. A null url is passed on as is.
        onPageLoaded(url)
    }
}

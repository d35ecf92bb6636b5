package unnamed

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity

/**
 * The WebView screen. Its intent carries the deep link (data) and the push link (extra `url`).
 */
class MainActivity : ComponentActivity() {

    lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
    }
}

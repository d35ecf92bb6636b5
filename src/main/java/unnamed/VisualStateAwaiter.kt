/*
 * Suspends a coroutine until a WebView visual-state callback resumes it, using the current uptime
 * as the request id. It can first switch to the main thread, which WebView calls require.
 */
package unnamed

import android.os.SystemClock
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun WebView.awaitVisualState(token: Int) {
    suspendCancellableCoroutine<Unit> { cont ->
        postVisualStateCallback(
            SystemClock.uptimeMillis(),
            VisualStateListener(token, cont)
        )
    }
}

suspend fun WebView.awaitOnMainThread(token: Int) = withContext(Dispatchers.Main) {
    awaitVisualState(token)
}

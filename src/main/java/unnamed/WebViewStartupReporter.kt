/*
 * Logs a startup error with its prefix and message, then hands the throwable to the error
 * callback. Anything the callback throws is swallowed, so a failing callback does not escape
 * reportError.
 */
package unnamed

import com.example.common.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean

internal class WebViewStartupReporter {
    private val started = AtomicBoolean(false)

    private val tracker: Lazy<Any?> =
        lazy { null }
    companion object {
        @JvmStatic
        fun reportError(prefix: String, throwable: Throwable, onError: UrlListener) {
            Logger.errorLog("$prefix: ${throwable.message}")
            try {
                onError.invoke(throwable)
            } catch (e: Throwable) {
                // failures of the error callback are ignored
            }
        }
    }
}

package unnamed

/** What WebViewStartupReporter calls when the WebView startup fails. */
fun interface UrlListener {
    /**
     * Receives the failure itself; non-null by type.
     */
    fun invoke(error: Throwable)
}

/** The WebView startup whose end StartupRunnable logs. */
class WebViewStarter

/** The WebView startup's outcome, for StartupRunnable's log. */
class StartupResult

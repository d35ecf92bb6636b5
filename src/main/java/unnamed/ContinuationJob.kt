/*
 * Runs one suspend block chosen by caseIndex, casting receiver, argument and param to whatever
 * that case expects, so a mismatched pairing fails with ClassCastException. The cases compare
 * entry indices, load a URL into a WebView held in Compose State, report an intent error string,
 * pass intent data to a callback and then clear it, run a block on the caller's dispatcher and
 * wait for it, or check preference keys.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State
import com.example.common.logger.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

// Several suspend blocks selected by caseIndex. Cases 2, 3 and 6 work on the captured receiver;
// the other cases work on the block's parameter instead.
class ContinuationJob(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?
) {
    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    suspend fun run(param: Any?): Any? {
        return when (caseIndex) {
            6 -> {
                (receiver as Function1<Any?, Any?>).invoke(argument as Action)
                Unit
            }
            0 -> {
                val entry = param as Entry
                // This is true only for an IndexedEntry whose index is at most the argument's:
                // index 3 against 5 gives true, and a non-indexed entry gives false.
                entry is IndexedEntry && entry.index <= (argument as IndexedEntry).index
            }
            1 -> {
                val event = param as LoadUrlEvent
                val url = event.url
                Logger.log("ErrorScreen webView::loadUrl URL = $url")
                (argument as State<WebView?>).value?.loadUrl(url)
                Unit
            }
            2 -> {
                val activity = receiver as Context
                // The extra is read only when the receiver is an Activity; a missing value reaches
                // the callback as an empty string.
                val errorMsg = if (activity is Activity) activity.intent.getStringExtra("error_bundle_key") else null
                (argument as Function1<ErrorBundleEvent, Unit>).invoke(ErrorBundleEvent(errorMsg ?: ""))
                Unit
            }
            3 -> {
                val activity = receiver as MainActivity
                val intentEntry = activity.intent
                val dataString = intentEntry.dataString
                val urlExtra = intentEntry.extras?.getString("url")
                (argument as Function2<String?, String?, Unit>).invoke(dataString, urlExtra)
                // Clearing happens after the callback, so a later run on the same intent sees
                // neither value again.
                if (dataString != null) intentEntry.data = null
                if (urlExtra != null) intentEntry.removeExtra("url")
                Unit
            }
            4 -> {
                // Case 4 always throws.
                throw NullPointerException()
            }
            5 -> {
                val scope = param as CoroutineScope
                // The !! throws if the scope's context has no interceptor, and the cast fails if
                // that interceptor is not a CoroutineDispatcher.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
                val deferred = CompletableDeferred<Any?>()
                val block = argument as suspend CoroutineScope.() -> Any?
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
                    deferred.complete(block())
                }
                // Block until the result is available, trying again after an interrupt
                while (!deferred.isCompleted) {
                    try {
                        return runBlocking(dispatcher) { deferred.await() }
                    } catch (e: InterruptedException) {
                    }
                }
                // This is reached only when the deferred was already complete before the loop
                // began.
                deferred.getCompleted()
            }
            else -> {
                val preferences = param as PreferenceSnapshot
                val keys = preferences.asMap().keys.map { it.name }
                val requiredKeys = argument as Set<String>
                // The result is true when some required key is missing from the snapshot. Only the
                // shared emptySet instance short-circuits to true; any other empty set gives false
                // from any.
                if (requiredKeys === emptySet<String>()) true else requiredKeys.any { it !in keys }
            }
        }
    }
}

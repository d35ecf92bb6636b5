/*
 * Adds a font.png path segment and the given query parameters to a base URL, then fetches the
 * result through fontService. It makes at most two attempts, ten seconds apart, and returns true
 * on the first successful response.
 */
package unnamed

import com.example.common.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.coroutines.coroutineContext

class FontRetryRunner(
    val fontService: FontService,
) {

    suspend fun renderWithRetry(text: String, params: Map<String, String>): Boolean {
        // If the text is not a valid HTTP URL, the method returns false without fetching.
        val fontMap = text.toHttpUrlOrNull() ?: return false

        val result = fontMap.newBuilder()
            .apply { addPathSegment("font.png") }
            .also { builder -> params.forEach { (k, v) -> builder.addQueryParameter(k, v) } }
            .build().toString()

        repeat(2) { iteration ->
            try {
                val response = fontService.fetch(result)
                if (response.raw().isSuccessful) return true
                Logger.log("Attempt ${iteration + 1} failed: ${response.raw().message}")
            } catch (e: Exception) {
                // Rethrows when the coroutine was cancelled, so a cancellation is not logged and
                // retried as a failed attempt.
                coroutineContext.ensureActive()
                Logger.log("Attempt ${iteration + 1} failed: ${e.message}")
            }

            // Waits only after the first attempt; if the second attempt fails, the method returns
            // false at once.
            if (iteration < 1) {
                delay(10000L)
            }
        }
        return false
    }
}

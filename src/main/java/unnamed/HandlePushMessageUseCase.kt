package unnamed

/** What a push asks for: a notification that opens its url, or, without a url, nothing to show. */
sealed interface PushResult

class NotificationPushResult(val notification: PushNotification) : PushResult

object NoUrlPushResult : PushResult

class PushNotification(val url: String, val body: String?, val title: String?, val imageUrl: String?)

/** Reads the push data's "url": a push with one becomes a notification, any other only carries data. */
class HandlePushMessageUseCase {
    fun handle(data: Map<String, String>, title: String?, body: String?, imageUrl: String?): PushResult {
        val url = data["url"]
        // A blank url such as "  " counts as none, the same as a missing key.
        if (url.isNullOrBlank()) return NoUrlPushResult
        // Title, body and image may each be null; only the url is checked.
        return NotificationPushResult(PushNotification(url, body, title, imageUrl))
    }
}

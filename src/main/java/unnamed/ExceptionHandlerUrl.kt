package unnamed

import android.net.Uri

/**
 * The error page's URL: the build's handler URL (ending in `uri=`) followed by the encoded page the
 * app shows, the link first, else the smen URL, else the ys URL; the bare handler URL without any.
 */
fun buildExceptionHandlerUrl(link: String?, smenUrl: String?, ysUrl: String?, handlerUrlKey: String): String {
    // Empty strings are skipped like null. E.g. link "", smen "a b" gives handlerUrlKey + "a%20b".
    val page = listOf(link, smenUrl, ysUrl).firstOrNull { !it.isNullOrEmpty() } ?: return handlerUrlKey
    return handlerUrlKey + Uri.encode(page)
}

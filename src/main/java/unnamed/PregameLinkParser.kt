package unnamed

import android.util.Patterns
import com.example.domain.models.AppConfig
import java.io.UnsupportedEncodingException

/**
 * Reads pregame deep links (`app://…` on the pregame host) into the URL to open.
 */
interface PregameLinkParser {
    fun isPregameLink(link: String, pregameDomains: String): Boolean

    /**
     * Declared so Java callers have to handle UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    fun parsePregameDeepLink(config: AppConfig, link: String, deviceId: String): String

    /**
     * isValid uses matches(), so the whole link must be a web address; any surrounding text fails
     * it.
     */
    companion object {
        /** True for a web address the WebView can open. */
        fun isValid(link: String): Boolean = Patterns.WEB_URL.matcher(link).matches()
    }
}

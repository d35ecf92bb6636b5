package unnamed

/** The launch check's URL test: a web address the WebView can open. */
object DeepLinkCheck {
    /**
     * A null URL is invalid without reaching the parser.
     */
    fun isValid(url: String?): Boolean = url != null && PregameLinkParser.isValid(url)
}

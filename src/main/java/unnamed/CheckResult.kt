package unnamed

/** The backend's check answer: the URL to open (smen_url) and the ys link with its domains. */
data class CheckResult(val smenUrl: String?, val ysUrl: String?, val ysDomains: List<String>?) {
    /**
     * Same value as smenUrl; null when the answer has no smen_url.
     */
    val url: String? get() = smenUrl
}

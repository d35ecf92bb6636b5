package unnamed

/**
 * The Adjust app token and event tokens from the string resources.
 */
data class AdjustConfig(
    val appToken: String,
    val regSuccessEvent: String,
    val loginSuccessEvent: String,
    val appOpenEvent: String,
    val depositTryEvent: String,
)

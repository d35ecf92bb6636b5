package unnamed

/** The app's screen colours (packed Compose colours: ARGB in the high 32 bits). */
object ColorValues {
    /**
     * The shift moves ARGB into the high word; for example 0xFFFFFFFF becomes 0xFFFFFFFF00000000.
     */
    @JvmField val screenBackground = 0xFFFFFFFFL shl 32
}

/** The download progress bar's colours, light and dark. */
object ProgressColors {
    @JvmField val lightIndicator = 0xFF1565C0L shl 32
    @JvmField val lightTrack = 0xFFBBDEFBL shl 32
    @JvmField val darkIndicator = 0xFF90CAF9L shl 32
    @JvmField val darkTrack = 0xFF37474FL shl 32
}

/** The system bars' colour. */
object AppColors {
    @JvmField val systemBar = 0xFF121212L shl 32
}

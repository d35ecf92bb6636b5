package unnamed

/** The screen shown while the app loads its config. */
interface LoadingScreen {
    /**
     * showLoadingScreen always calls this with changed 0.
     */
    fun Content(composer: UiComposer, changed: Int)
}

package unnamed

/** Steps of a file download: progress in percent, then the saved file's uri or the failure; the dialog host shows it too. */
sealed class DownloadState(@JvmField val inProgress: Boolean) : DialogState {
    /**
     * inProgress is true only for Progress; Success and Failed both end the download.
     */
    data class Progress(val percent: Int) : DownloadState(true)
    data class Success(val uri: String) : DownloadState(false)
    data class Failed(val exception: Throwable) : DownloadState(false)
}

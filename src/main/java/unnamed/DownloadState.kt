package unnamed

/** Steps of a file download: progress in percent, then the saved file's uri or the failure. */
sealed class DownloadState {
    data class Progress(val percent: Int) : DownloadState()
    data class Success(val uri: String) : DownloadState()
    data class Failed(val exception: Throwable) : DownloadState()
}

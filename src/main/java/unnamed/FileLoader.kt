/*
 * Declares the file operations. downloadFile streams DownloadState steps and cancelDownload stops
 * the download. The PDF calls write base64 content to a temp file, then move or delete it, or save
 * it straight to downloads.
 */
package unnamed

import com.example.data.models.file.MoveFileResultDTO
import com.example.data.models.file.SaveFileResultDTO
import kotlinx.coroutines.flow.Flow

/** Downloads and saved files: the update APK and PDFs. */
interface FileLoader {
    fun downloadFile(url: String): Flow<DownloadState>

    fun cancelDownload()

    suspend fun saveTempPdf(fileBase64: String): SaveFileResultDTO

    suspend fun moveTempPdfToDownloads(): MoveFileResultDTO

    suspend fun deleteTempPdf()

    suspend fun savePdfToDownloads(fileBase64: String): SaveFileResultDTO
}

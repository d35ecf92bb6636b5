/*
 * Downloads a file from a URL into internal storage and reports progress as a Flow. It also saves
 * Base64 PDF data in one of two ways: straight into the shared Downloads collection through
 * MediaStore, or into a fixed temp file in the app's external files directory. For the temp-file
 * route, call saveTempPdf first; moveTempPdfToDownloads then copies that file into the public
 * Downloads folder and calls deleteTempPdf in its finally block, whether or not the copy worked. A
 * volatile flag shared by cancelDownload and downloadFile lets another thread stop the read loop,
 * and downloadFile clears the flag when it starts and when it ends. All disk and network work runs
 * on Dispatchers.IO.
 */
package com.example.general.data

import android.content.Context
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import com.example.common.logger.Logger
import com.example.data.models.file.MoveFileResultDTO
import com.example.data.models.file.SaveFileResultDTO
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.DownloadException
import unnamed.DownloadState
import unnamed.FileLoader
import unnamed.generatePdfFileName

class FileLoaderImpl(private val context: Context) : FileLoader {

    @Volatile
    private var cancelDownload = false

    override fun cancelDownload() {
        cancelDownload = true
    }

    /**
     * Returns Failed if there is no temp file. Otherwise it copies the file under a name from
     * generatePdfFileName, replacing any file with that name, and returns the copy's FileProvider
     * content URI as a string.
     */
    override suspend fun moveTempPdfToDownloads(): MoveFileResultDTO = withContext(Dispatchers.IO) {
        return@withContext try {
            val tempFile = File(context.getExternalFilesDir(null), TEMP_FILE_NAME)
            if (!tempFile.exists()) {
                return@withContext MoveFileResultDTO.Failed(Exception("Temp file does not exist"))
            }

            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            val destinationFile = File(downloadsDir, generatePdfFileName())
            tempFile.copyTo(destinationFile, overwrite = true)

            // Get the public FileProvider Uri
            // Use the same authority string as the FileProvider
            val fileUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileProvider",
                destinationFile
            )

            return@withContext MoveFileResultDTO.Success(fileUri.toString())
        } catch (ex: Exception) {
            return@withContext MoveFileResultDTO.Failed(ex)
        } finally {
            // This runs after success, after failure and after the early missing-file return, so
            // the temp file is removed after every move attempt.
            deleteTempPdf()
        }
    }

    override suspend fun deleteTempPdf() {
        // Clean up the temp file from the app's external files directory
        try {
            val tempFile = File(context.getExternalFilesDir(null), TEMP_FILE_NAME)
            if (tempFile.exists()) {
                val deleted = tempFile.delete()
                if (!deleted) {
                    Logger.log("Failed to delete temp file after copy")
                }
            }
        } catch (e: Exception) {
            Logger.log("deleteTempPdf failed: $e")
        }
    }

    /**
     * A cold flow, so each collection starts a new download. It emits Progress(0), then percentage
     * updates, then Success or Failed; a cancelled download ends with no final state.
     */
    override fun downloadFile(url: String): Flow<DownloadState> = flow {
        // Reset cancellation flag for this new download
        cancelDownload = false

        emit(DownloadState.Progress(0))

        // The fixed name means each download replaces the last one. getUriForFile only maps a
        // path, so the URI can be built before the file exists.
        val apkFile = File(context.filesDir.absolutePath + File.separator + NEW_APK_NAME)
        val apkFileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.$FILE_PROVIDER_NAME",
            apkFile
        )

        deleteFileIfExists(apkFile)

        // mutable objects prepared for the following finally block
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var connection: HttpURLConnection? = null

        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connect()

            val statusCode = connection.responseCode
            if (statusCode !in HTTP_SUCCESS_STATUS_CODES) {
                emit(DownloadState.Failed(DownloadException("Download failed with HTTP status $statusCode")))
                return@flow
            }

            inputStream = connection.inputStream
            outputStream = FileOutputStream(apkFile)

            val contentLength = connection.contentLength
            val buffer = ByteArray(8192)
            var bytesRead: Int
            var totalBytesRead = 0L

            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                // Check for cancellation request
                if (cancelDownload) {
                    deleteFileIfExists(apkFile)
                    return@flow
                }

                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead

                // contentLength is -1 when the server sends no length, and then no progress is
                // emitted. Progress comes from the file size on disk: for example, 4,096,000 bytes
                // written of 8,192,000 gives 50.
                if (contentLength > 0 && apkFile.length() > 0) {
                    val progress = (apkFile.length() * 100 / contentLength).toInt()
                    emit(DownloadState.Progress(progress))
                }


            }
            emit(DownloadState.Success(apkFileUri.toString()))
        } catch (e: Exception) {
            // If the collecting coroutine was cancelled, this rethrows the cancellation instead of
            // emitting Failed into a flow that is no longer collected.
            coroutineContext.ensureActive()
            Logger.log("Download update failed with exception: $e")
            emit(DownloadState.Failed(e))
        } finally {
            cleanup(inputStream, outputStream, connection)
            // Reset cancellation flag after download completes
            cancelDownload = false
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Below API 29 this returns Failed at once, because MediaStore.Downloads and RELATIVE_PATH are
     * only available from Q.
     */
    override suspend fun savePdfToDownloads(fileBase64: String): SaveFileResultDTO = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return@withContext SaveFileResultDTO.Failed(Exception("Not supported"))
        }

        var uri: Uri? = null
        try {
            // An invalid Base64 string throws here, before any MediaStore entry exists, so the
            // catch block has nothing to delete.
            val fileBytes = Base64.decode(fileBase64, Base64.DEFAULT)
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, generatePdfFileName())
                put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE_PDF)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            uri = resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw Exception("Failed to insert file into MediaStore")

            resolver.openOutputStream(uri).use { outputStream ->
                outputStream?.write(fileBytes)
            }

            return@withContext SaveFileResultDTO.SavedInDownloads(uri.toString())
        } catch (ex: Exception) {
            // An entry inserted before the write failed is removed, so no partial file stays.
            uri?.let { context.contentResolver.delete(it, null, null) }
            return@withContext SaveFileResultDTO.Failed(ex)
        }
    }

    /**
     * Replaces the single temp.pdf, so only the latest PDF is kept until moveTempPdfToDownloads
     * uses it. It returns SavedTemporarilyNeedsPermission rather than a URI.
     */
    override suspend fun saveTempPdf(fileBase64: String): SaveFileResultDTO = withContext(Dispatchers.IO) {
        // Convert Base64 string to byte array
        return@withContext try {
            val decodedBytes = Base64.decode(fileBase64, Base64.DEFAULT)

            val tempDir = context.getExternalFilesDir(null)
            val fixedFile = File(tempDir, TEMP_FILE_NAME)

            if (fixedFile.exists()) {
                fixedFile.delete()
            }

            FileOutputStream(fixedFile).use { it.write(decodedBytes) }

            return@withContext SaveFileResultDTO.SavedTemporarilyNeedsPermission
        } catch (ex: Exception) {
            Logger.log("saveTemporalFile failed: $ex")
            return@withContext SaveFileResultDTO.Failed(ex)
        }
    }

    /**
     * Each close has its own try, so an input stream that fails to close still lets the output
     * stream close and the connection disconnect.
     */
    private fun cleanup(
        inputStream: InputStream?,
        outputStream: FileOutputStream?,
        connection: HttpURLConnection?
    ) {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        connection?.disconnect()
    }

    private fun deleteFileIfExists(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }


    companion object {
        private const val NEW_APK_NAME = "NewApkName.apk"
        private const val TEMP_FILE_NAME = "temp.pdf"
        private const val FILE_PROVIDER_NAME = "fileProvider"
        private const val PDF_FILE_NAME_PREFIX = "file"
        private const val PDF_FILE_EXTENSION = "pdf"
        private const val MIME_TYPE_PDF = "application/pdf"
        /**
         * Only 2xx codes count as success; any other status, including a redirect that was not
         * followed, ends the download as Failed with that status in the message.
         */
        private val HTTP_SUCCESS_STATUS_CODES = 200..299
    }
}

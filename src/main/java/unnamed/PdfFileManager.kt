/*
 * Looks up PDFs through the storage query service and settles a temporary PDF after an operation,
 * deleting it on failure or loading it into a success or failure result.
 */
package unnamed

class PdfFileManager(
    val repository: PdfStorage,
    val fileSource: PdfSource,
    val cleaner: PdfCleaner
) {
    suspend fun findPdf(query: String, exactMatch: Boolean): PdfFile? {
        return if (exactMatch) {
            repository.queryService.findPdfStrict(query)
        } else {
            repository.queryService.findPdf(query)
        }
    }

    suspend fun cleanUpPdf(success: Boolean): PdfStorageResult {
        // On failure the temporary file is deleted without ever being fetched.
        if (!success) {
            cleaner.storage.source.deleteTempPdf()
            return DeleteResult
        }

        return when (val result = fileSource.loader.fetchTempPdf()) {
            is PdfResultSuccess -> PdfSuccess(result.data)
            is PdfResultFailure -> PdfFailure(result.error)
            else -> unreachable()
        }
    }
}

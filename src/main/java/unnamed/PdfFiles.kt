package unnamed

import com.example.data.models.file.MoveFileResultDTO
import com.example.data.models.file.SaveFileResultDTO

/** A PDF saved from the page: in Downloads ([SavedInDownloads]), kept until permitted ([PdfFileUnknown]), or failed. */
abstract class PdfFile

class PdfFileFailure(val error: Throwable) : PdfFile()

object PdfFileUnknown : PdfFile()

/**
 * No else branch: each result of the DTO maps to one PdfFile, and a new result has to be mapped
 * here.
 */
fun SaveFileResultDTO.toPdfFile(): PdfFile = when (this) {
    is SaveFileResultDTO.SavedInDownloads -> SavedInDownloads(uri)
    is SaveFileResultDTO.Failed -> PdfFileFailure(exception)
    /**
     * Needing permission gives PdfFileUnknown; the file waits in temp storage until fetchTempPdf
     * moves it.
     */
    SaveFileResultDTO.SavedTemporarilyNeedsPermission -> PdfFileUnknown
}

/** Saves the page's PDF: straight to Downloads, or (legacy storage) first to a temp file. */
class PdfQueryService(private val loader: FileLoader) {
    suspend fun findPdfStrict(pdfBase64: String): PdfFile = loader.saveTempPdf(pdfBase64).toPdfFile()

    suspend fun findPdf(pdfBase64: String): PdfFile = loader.savePdfToDownloads(pdfBase64).toPdfFile()
}

class PdfStorage(val queryService: PdfQueryService, val source: FileLoader)

class PdfSource(val loader: FileLoader)

class PdfCleaner(val storage: PdfStorage)

/** The temp PDF moved to Downloads. */
sealed class PdfResult

class PdfResultSuccess(val data: String) : PdfResult()

class PdfResultFailure(val error: Throwable) : PdfResult()

/**
 * Success carries the new file's uri as data; a failure keeps its exception.
 */
suspend fun FileLoader.fetchTempPdf(): PdfResult = when (val result = moveTempPdfToDownloads()) {
    is MoveFileResultDTO.Success -> PdfResultSuccess(result.uri)
    is MoveFileResultDTO.Failed -> PdfResultFailure(result.exception)
}

sealed class PdfStorageResult

object DeleteResult : PdfStorageResult()

class PdfSuccess(val data: String) : PdfStorageResult()

class PdfFailure(val error: Throwable) : PdfStorageResult()

/**
 * Throws whenever it is called; it returns nothing.
 */
fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

/** The name a saved PDF gets in Downloads. */
fun generatePdfFileName(): String = "file_${System.currentTimeMillis()}.pdf"

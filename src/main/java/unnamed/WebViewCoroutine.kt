/*
 * Extension functions on WebViewModel that save a URL's cookies, turn a PDF lookup result into UI
 * events, and start a config load once, gated by push settings and a capability check.
 */
package unnamed

import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.example.common.logger.Logger
import kotlinx.coroutines.launch
import java.net.HttpCookie

internal suspend fun WebViewModel.handleCookies(url: String) {
    val useCase = toastPresenter
    val cookieString = useCase.cookieProvider.cookieManager.getCookies(url)
    Logger.log("HandleCookiesUseCase cookieString url = $url")
    Logger.log("HandleCookiesUseCase cookieString present = ${cookieString != null}")
    // A null cookie string gives a null list; otherwise "a=1; b=2" splits into two parts, each
    // parsed and flattened into one list.
    val cookies = cookieString?.split(";")?.map { HttpCookie.parse(it) }?.flatten()
    useCase.cookieRepository.saveCookies(url, cookies)
}

internal suspend fun WebViewModel.savePdfFromBase64(pdfBase64: String) {
    // The flag passed is true only below API level 29.
    when (val result = pdfFileManager.findPdf(pdfBase64, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
        is PdfFileFailure -> Logger.log("WebViewModel savePdfFileFromBase64: failure", result.error)
        is PdfFileUnknown -> uiEvents.emit(PdfDone)
        is SavedInDownloads -> uiEvents.emit(OpenPdfEvent(Uri.parse(result.uri)))
    }
}

/** Runs once: starts loading when the capability check passes, otherwise reports the status. */
internal suspend fun WebViewModel.checkNotificationFlow() {
    if (launchPending || !notificationSettings.pushEnabled) return
    val isAvailable = notificationSettings.deviceInfoProvider.getPlayServicesCapability()
    // Set before branching, so later calls return early whether or not the check passed.
    launchPending = true
    if (isAvailable) {
        isForceReload = true
        // A previous load job is cancelled before task starts on the IO dispatcher.
        loadConfigJob?.cancel()
        loadConfigJob = viewModelScope.launch(dispatchers.io) {
            task()
        }
    } else {
        notificationSettings.reportStatus()
    }
}

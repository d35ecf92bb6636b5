/*
 * Wraps the platform WebView cookie store to read and write cookies per URL, flush them to disk
 * and clear all of them. The CookieManager is fetched lazily on first use and is shared by every
 * method. Clearing runs the callback-based removal on the main thread and suspends until the
 * callback reports success. It then flushes on the IO dispatcher only if removal succeeded.
 */
package com.example.general.data

import android.webkit.CookieManager
import com.example.common.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.CookiesLocalDataSource

class CookiesLocalDataSourceImpl : CookiesLocalDataSource {
    private val cookieManager: CookieManager by lazy { CookieManager.getInstance() }

    override fun getCookies(url: String): String? {
        return cookieManager.getCookie(url)
    }

    override fun flush() = cookieManager.flush()

    /**
     * Flushes right after writing, so the new cookie is persisted at once rather than left to the
     * store's own sync.
     */
    fun setCookies(url: String, cookie: String) {
        cookieManager.setCookie(url, cookie)
        Logger.log("CookiesLocalDataSource after set stored Cookie = ${cookieManager.getCookie(url)}")
        cookieManager.flush()
    }

    override suspend fun removeAllCookies() {
        Logger.log("CookiesLocalDataSource removeAllCookies starts!!")
        val needToFlush: Boolean = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                cookieManager.removeAllCookies { success ->
                    Logger.log("CookiesLocalDataSource removeAllCookies completed $success!!")
                    continuation.resume(success)
                }
            }
        }
        if (needToFlush) {
            withContext(Dispatchers.IO) {
                cookieManager.flush()
                Logger.log("CookiesLocalDataSource removeAllCookies flushed successfully!!")
            }
        }
    }
}

/*
 * Drives the main screen under Robolectric against LocalBackend, which is started before and
 * stopped after each test. It checks what the WebView ends up showing for plain starts, deep links
 * and push links, the loading, lost-network and update screens, the notification prompt, and the
 * calls the page makes over the bridge. The helpers poll instead of waiting on callbacks: awaitUrl
 * idles the main looper and sleeps until the WebView URL satisfies a predicate, settle runs a
 * fixed number of such rounds, and start and open build on awaitUrl so a test begins with a real
 * page loaded. Assertions read both the views and the requests the backend recorded.
 */
package unnamed

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.webkit.CookieManager
import androidx.datastore.preferences.core.edit
import backend.LocalBackend
import com.example.general.AppLauncher
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The main screen as the app starts it (StartupActivity, then MainActivity) with the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Started before every test because the launch asks the backend for its config and launch URL,
     * and the assertions later read LocalBackend.received().
     */
    @Before
    fun startBackend() = LocalBackend.start()

    @After
    fun stopBackend() = LocalBackend.stop()

    /**
     * Launches through AppLauncher and returns only once the WebView shows a URL that is neither
     * null nor MainActivity.BLANK_PAGE, so callers always get a resolved page; the cast fails if
     * the launch ends on another activity.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        val activity = AppLauncher.launch(intent) as MainActivity
        awaitUrl(activity) { it != null && it != MainActivity.BLANK_PAGE }
        return activity
    }

    /**
     * Runs up to 600 rounds of idling the main looper and sleeping 25 ms, about 15 seconds of
     * sleep, and returns the first URL the predicate accepts. The looper idle lets posted
     * main-thread work run, and the sleep gives work on other threads time to finish. On timeout
     * it fails with the last URL it saw.
     */
    private fun awaitUrl(activity: MainActivity, expected: (String?) -> Boolean): String? {
        repeat(600) {
            ShadowLooper.idleMainLooper()
            val url = activity.webView.url
            if (expected(url)) return url
            Thread.sleep(25)
        }
        throw AssertionError("WebView stayed at ${activity.webView.url}")
    }

    /**
     * A fixed 20-round pause of about half a second for steps that have no URL change to wait on;
     * callers repeat it while their condition still holds.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(25)
    }

    /** Starts the app with a deep link or a push link, and gives the URL opened once [opened] holds. */
    private fun open(link: String?, pushLink: String? = null, opened: (String) -> Boolean = { !it.startsWith("https://index98.test") }): String? {
        // The deep link goes into the intent data and the push link into EXTRA_URL, and a null
        // leaves that part out. The default predicate waits for any URL off the launch host, so
        // redirects made by the link rules have finished.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            link?.let { data = Uri.parse(it) }
            pushLink?.let { putExtra(MainActivity.EXTRA_URL, it) }
        }
        return awaitUrl(start(intent)) { it != null && opened(it) }
    }

    /**
     * Gets the object MainActivity registered on the WebView under WebViewBridge.NAME, so a test
     * can call its methods the way page script would.
     */
    private fun bridge(activity: MainActivity) = shadowOf(activity.webView).getJavascriptInterface(WebViewBridge.NAME) as WebViewBridge

    @Test
    fun startShowsTheResolvedLaunchUrlWithTheClientTag() {
        val activity = start()
        assertTrue(activity.webView.url!!.startsWith("https://index98.test:18443"))
        // The user agent must end with a client tag made of the platform, the package id and the
        // app version.
        assertTrue(activity.webView.settings.userAgentString.endsWith("/Android/com.productwv.index98.app/v100.39"))
        // The config was refreshed from the backend the DI's data-source module serves.
        assertTrue(LocalBackend.received().any { it.path.endsWith("get-config") })
    }

    @Test
    fun loadingScreenShowsUntilTheLaunchUrlIsResolved() {
        // create() alone stops before start, so the loading screen can be checked before any
        // launch URL is resolved.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val root = controller.get().findViewById<View>(android.R.id.content)
        // The first ProgressBar under the content root must be indeterminate, since no progress
        // value is known yet.
        assertTrue(AppScreensTest.find(root, ProgressBar::class.java, 0).isIndeterminate)
        val activity = controller.start().resume().visible().get()
        // Settles until the WebView has a parent; it then has to be the content root itself, in
        // place of the loading view.
        repeat(600) { if (activity.webView.parent == null) settle() }
        assertSame(root, activity.webView.parent)
        assertEquals("https://index98.test:18443/launch", activity.webView.url)
    }

    @Test
    fun networkCutShowsTheLostNetworkScreenAndRetryWithItBackReturnsToTheWebView() {
        val activity = start()
        val root = activity.findViewById<View>(android.R.id.content)
        // Each cut shows the screen again, however many came before.
        repeat(3) {
            // Reports the network as lost; the WebView must leave the tree and the three texts of
            // the lost-network screen must appear.
            AppLauncher.setNetwork(false)
            repeat(100) { if (activity.webView.parent != null) settle() }
            assertEquals(listOf("No internet connection", "Check your connection and try again.", "Retry"), AppScreensTest.texts(root))

            AppLauncher.setNetwork(true)
            // With the network back, clicking Retry must put the WebView back under the root at
            // the launch URL.
            AppScreensTest.find(root, Button::class.java, 0).performClick()
            repeat(100) { if (activity.webView.parent == null) settle() }
            assertSame(root, activity.webView.parent)
            assertEquals("https://index98.test:18443/launch", activity.webView.url)
        }
    }

    @Test
    fun withoutALinkTheLaunchCallsRunAndTheCheckGivesTheUrl() {
        assertEquals("https://index98.test:18443/launch", start().webView.url)
        val paths = LocalBackend.received().map { it.path }
        // The path list is the assertion message, so a failure shows which calls were made.
        assertTrue(paths.toString(), paths.containsAll(listOf("api/init-customer", "api/get-installed", "api/check")))
    }

    @Test
    fun olderVersionShowsTheUpdatePromptAndConfirmingDownloadsToFullAndInstalls() {
        // Setting current_version above this build's 100.39 to 100.40 makes the start offer the
        // update instead of the page.
        LocalBackend.data().getAsJsonObject("update").addProperty("current_version", "100.40")
        // Launched without start(), which would wait for a page URL; here the test waits for the
        // prompt texts instead.
        val activity = AppLauncher.launch(Intent(Intent.ACTION_MAIN)) as MainActivity
        val root = activity.findViewById<View>(android.R.id.content)
        repeat(100) { if (!AppScreensTest.texts(root).contains("Update")) settle() }
        assertEquals(listOf("update available", "Fixes and improvements", "Update"), AppScreensTest.texts(root))

        AppScreensTest.find(root, Button::class.java, 0).performClick()
        // Waits up to 400 rounds for the install intent that the finished download starts.
        repeat(400) { if (shadowOf(activity).peekNextStartedActivity() == null) settle() }
        val install = shadowOf(activity).nextStartedActivity
        // The install intent carries the APK MIME type and a content URI from the app's file
        // provider authority.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.productwv.index98.app.fileProvider", install.data!!.authority)
        assertEquals(listOf("Downloading the update", "100%"), AppScreensTest.texts(root))
        // The APK request to the backend must carry a ref query parameter.
        assertTrue(LocalBackend.received().any { it.path.endsWith("app.apk") && it.query?.contains("ref=") == true })
    }

    @Test
    fun updateSkippedAfterAPauseGoesOnToTheLaunchUrl() {
        LocalBackend.data().getAsJsonObject("update").addProperty("current_version", "100.40")
        // setup() runs create, start, resume and visible, so the view model runs the startup
        // without AppLauncher.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        repeat(100) { if (activity.viewModel.startupState.value != StartupState.UpdateAvailable) settle() }
        // A pause and resume while the prompt is up must keep the startup in progress, so the skip
        // sent next still leads to Completed.
        controller.pause().resume()
        activity.viewModel.onEvent(UpdateSkipped)
        repeat(100) { if (activity.viewModel.startupState.value != StartupState.Completed) settle() }
        assertEquals(StartupState.Completed, activity.viewModel.startupState.value)
    }

    @Test
    fun linksOpenTheUrlTheirRulesGive() {
        // Three link rules: a refCode value gains _stp (abc becomes abc_stp), the vp scheme
        // becomes https with host and path kept, and a push link with no deep link opens as given.
        assertEquals("https://site.example/?refCode=abc_stp", open("https://site.example/?refCode=abc"))
        assertEquals("https://site.example/promo", open("vp://site.example/promo"))
        assertEquals("https://site.example/push", open(null, "https://site.example/push"))
    }

    @Test
    fun pregameLinkOpensTheConfigUrlWithTheAppParams() {
        // A custom predicate, because the default one would accept the first URL off the launch
        // host, which need not carry the app params yet.
        val url = open("app://host.example/game?b=2") { it.contains("x-app-name") }!!
        // The link's own query b=2 is kept, and the app params appear percent-encoded inside the
        // config URL.
        assertTrue(url, url.contains("b=2") && url.contains("x-app-name%3Dcom.productwv.index98.app"))
    }

    @Test
    fun notificationsOffAreAskedForOnceTheStartupIsDone() {
        // Turning notifications off in the shadow NotificationManager creates the state that
        // should lead to a prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The notification preferences store is taken from Koin by its qualifier and cleared, so
        // no earlier prompt time holds the prompt back.
        val settings = Core.koin.rootScope.get(DataFetcher::class, Qualifier("koin-notification-preferences"), null) as DataFetcher
        runBlocking { settings.edit { it.clear() } } // no earlier prompt
        val activity = start()
        // The request comes after the startup completes, so it is awaited apart from start().
        repeat(100) { if (shadowOf(activity).lastRequestedPermission == null) settle() }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun pageMessageReachesTheMessageBus() {
        val activity = start()
        // The raw JSON string must reach the bus unparsed, wrapped in JsMessageReceived.
        bridge(activity).postMessage("{\"type\":\"ready\"}")
        settle()
        val bus = koinGet(MessageBus::class) as MessageBus
        // single() requires exactly one message in the bus's replay cache.
        assertEquals(JsMessageReceived("{\"type\":\"ready\"}"), bus.messages.replayCache.single())
    }

    @Test
    fun logoutUrlDropsTheSessionCookies() {
        val activity = start()
        // A session cookie is set first; after the logout URL loads, no cookie may remain for the
        // host, and null or empty both pass.
        CookieManager.getInstance().setCookie("https://index98.test:18443", "PHPSESSID=s1")
        activity.webView.loadUrl("https://index98.test:18443/auth/logout")
        settle()
        assertTrue(CookieManager.getInstance().getCookie("https://index98.test:18443").isNullOrEmpty())
    }

    @Test
    fun externalLinkOpensInTheBrowser() {
        val activity = start()
        // The second argument is null. The link must start an ACTION_VIEW intent for the URL
        // rather than load it in the WebView.
        bridge(activity).openExternal("https://other.example/page", null)
        settle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://other.example/page", started.dataString)
    }

    @Test
    fun pdfFromThePageIsSavedToDownloadsAndOpened() {
        // Registers MediaStoreStandIn for the media authority; its first insert gives row 1, which
        // is why downloads/1 is expected below.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val activity = start()
        val written = ByteArrayOutputStream()
        // Captures whatever is written to that row's URI, so the saved bytes can be compared with
        // the original.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external/downloads/1"), written)
        val pdf = "%PDF-1.4 test".toByteArray()
        // The PDF crosses the bridge as Base64, and the bytes written must equal the decoded
        // original.
        bridge(activity).savePdf(Base64.encodeToString(pdf, Base64.DEFAULT))
        repeat(100) { if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) settle() }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The saved file is then opened with an application/pdf intent on the same row URI.
        assertEquals("application/pdf", started.type)
        assertEquals("content://media/external/downloads/1", started.dataString)
        assertTrue(pdf.contentEquals(written.toByteArray()))
    }

    @Test
    fun downloadFromThePageIsHandedToTheDownloadManager() {
        val activity = start()
        // Fires the WebView's download listener directly with URL, user agent, content
        // disposition, MIME type and a length of 10 bytes.
        shadowOf(activity.webView).downloadListener
            .onDownloadStart("https://index98.test:18443/files/app.apk", "ua", "attachment; filename=app.apk", "application/octet-stream", 10L)
        val downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)!!
        // Polls the DownloadManager until a row appears; the first row's URI must be the URL
        // handed in.
        repeat(100) { if (downloads.query(DownloadManager.Query()).use { it.count } == 0) settle() }
        downloads.query(DownloadManager.Query()).use {
            assertTrue(it.moveToFirst())
            assertEquals("https://index98.test:18443/files/app.apk", it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))
        }
    }

    @Test
    fun backGoesBackInThePageThenHandsBack() {
        val activity = start()
        val launchUrl = activity.webView.url
        // Loading a second page gives the WebView one step of history to go back through.
        activity.webView.loadUrl("https://index98.test:18443/second")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(launchUrl, awaitUrl(activity) { it == launchUrl })
        // Back at the launch URL, a second back must go to the activity and finish it.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(activity.isFinishing)
    }

    /** The device's media store for the PDF save: it numbers the rows inserted. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Pre-incremented in insert, so the first row is 1, the second 2, and so on.
         */
        private var rows = 0

        override fun onCreate() = true

        /**
         * Appends the row number to the given table URI: the first insert into external/downloads
         * gives external/downloads/1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, (++rows).toString())

        /**
         * The other operations answer with null or zero rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null

        override fun getType(uri: Uri): String? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

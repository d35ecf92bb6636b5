package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.productwv.index98.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The WebView screen. Its intent carries the deep link (data) and the push link (extra `url`).
 * It shows [WebViewModel]'s state, sends it the WebView's and the page's events, and carries out
 * its effects through [CacheFlowCollector] and [SideEffectHandler].
 */
class MainActivity : HostActivity() {

    lateinit var webView: AppWebView
        private set

    /**
     * Built by the DI on first use and kept in the activity's view model store, so it outlives a
     * configuration change.
     */
    val viewModel: WebViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = koinGet(modelClass.kotlin) as T
        })[WebViewModel::class.java]
    }

    /** What the notification flow resolved to, for the prompt. */
    var notificationPermissionState: NotificationPermissionState? = null
        private set

    /** NotificationPermissionFlow's states, set when it opens the notification settings. */
    private val notificationEnabledState = MutableState(false)
    /**
     * The two states start opposite: enabled false, disabled true.
     */
    private val notificationDisabledState = MutableState(true)

    /**
     * The WebView's pending file request; set from the chooser and cleared once answered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The URL last applied to the WebView, so a state repeating it does not reload the page.
     */
    private var shownUrl: String? = null

    /** Set while the lost-network screen shows; the screens the state asks for wait behind it. */
    private var networkLost = false

    /** The update download's latest step; null while the prompt waits for an answer. */
    private val updateDownload = MutableStateFlow<DownloadState?>(null)

    /**
     * parseResult gives null on a cancel, which goes to the view model like any choice.
     */
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onEvent(FileChooserResult(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)))
    }

    private val notificationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onEvent(PermissionResult(granted))
    }

    private val notificationPermission = object : Telemetry {
        override val status: Any
            get() = if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) GrantedStatus else DeniedStatus

        override fun launchRequest() = notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Back goes back in the page while it has history, else to the view model ([BackPressed]). */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The task checks the page's history; the callback sends BackPressed only when the
            // page cannot go back.
            DispatchTask(22, webView, ResultCallback { viewModel.onEvent(BackPressed) }).execute()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before configure and loadUrl below, which need it.
        webView = AppWebView(this)
        webView.configure(viewModel::onEvent, ::savePdf, MainWebChromeClient { callback, params ->
            filePathCallback?.onReceiveValue(null)
            filePathCallback = callback
            fileChooser.launch(params.createIntent())
            // True tells the WebView the chooser is handled here and a callback will come.
            true
        })
        // The loading screen shows until the state asks for another screen.
        showLoadingScreen()
        // Tied to the activity's lifecycle, so the callback is removed on destroy.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // The startup steps begin once a first page has finished.
        webView.loadUrl(BLANK_PAGE)
        // Every state goes through render, which picks the screen to show.
        lifecycleScope.launch { viewModel.state.collect(::render) }
        // The network is watched for the activity's life; a LOST while the lost screen already
        // shows is ignored.
        lifecycleScope.launch {
            (koinGet(NetworkHolder::class) as NetworkHolder).source.monitor.getNetworkStatusFlow()
                .collect { if (it == NetworkStatus.LOST && !networkLost) showLostNetwork() }
        }
        // The view model's and the navigator's effects are carried out by one collector, which
        // gets the screen's handlers in the order its constructor takes them.
        val effects = CacheFlowCollector(
            merge(viewModel.effect, (koinGet(Navigator::class) as Navigator).effects),
            { webView },
            UnaryFunction { onScreenEffect(it as EventEffect) },
            { handBackPressOn() },
            this,
            UnaryFunction { deliverFiles(it) },
            notificationPermission,
            UnaryFunction { viewModel.onEvent(it as WebEvent) },
            this,
        )
        lifecycleScope.launch { effects() }
        lifecycleScope.launch {
            // Waits for the first Completed only; later states do not prompt again.
            viewModel.startupState.first { it == StartupState.Completed }
            promptForNotifications()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause go to the view model; pause is sent before super so it arrives while
        // the activity is still active.
        viewModel.onEvent(ScreenResumed)
    }

    override fun onPause() {
        viewModel.onEvent(ScreenPaused)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes deliverLinks read the new intent; before content shows, render delivers
        // it later.
        setIntent(intent)
        if (viewModel.currentState() is WebContentState) deliverLinks()
    }

    private fun render(state: WebUiState) {
        when (state) {
            is WebConfigLoadedState -> viewModel.onEvent(StartupStepFinished(StartupStepDecision.Continue))
            is WebUpdateState -> if (!networkLost) showUpdate(state)
            is WebContentState -> if (state.loadingStage == WebLoadingStage.InitializingWebView) {
                // The WebView is attached only once, and not behind the lost-network screen.
                if (webView.parent == null && !networkLost) setContentView(webView)
                if (state.webViewConfig.url != shownUrl) {
                    shownUrl = state.webViewConfig.url
                    webView.applyConfig(state.webViewConfig)
                }
                // Runs on every render of this stage; links already taken from the intent are not
                // sent again.
                deliverLinks()
            }
            else -> Unit
        }
    }

    /** The DI's lost-network screen; once its view model sees the network back, the screen that the state asks for. */
    private fun showLostNetwork() {
        // Set before the screen shows, so further LOST statuses do not rebuild it.
        networkLost = true
        val screen = koinGet(LostNetworkScreen::class) as LostNetworkScreen
        ContentSetter.setContent(this, object : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
            override fun invoke(composer: Any?, changed: Any?): Any? = screen.Content({
                // The flag is cleared before render, or render would hold the screens back again.
                networkLost = false
                showLoadingScreen()
                // The current state decides what follows: the WebView, the update prompt or the
                // loading screen.
                render(viewModel.currentState())
            }, composer as UiComposer, 0)
        })
    }

    /** The intent's deep link and push link go to the view model once, when content is shown. */
    private fun deliverLinks() {
        val link = intent.dataString
        val pushLink = intent.getStringExtra(EXTRA_URL)
        // With neither link present nothing is sent.
        if (link != null || pushLink != null) {
            // Both are removed from the intent before the event, so a later render or a new intent
            // cannot send them twice.
            intent.data = null
            intent.removeExtra(EXTRA_URL)
            viewModel.onEvent(NewIntentReceived(link, pushLink))
        }
    }

    private fun savePdf(pdfBase64: String) {
        // Runs in the view model's scope, so the save outlives a recreated activity.
        viewModel.viewModelScope.launch { viewModel.savePdfFromBase64(pdfBase64) }
    }

    private fun onScreenEffect(effect: EventEffect) {
        when (effect) {
            is NotificationFlowResolved -> notificationPermissionState = effect.state
            is UpdateDownloadEffect -> downloadUpdate(effect.state)
            is ShareEffect -> startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.text), null),
            )
            else -> Unit
        }
    }

    /**
     * The update prompt (ShowDownloadProgress), which shows the download's progress once confirmed;
     * a failed download shows the error through the dialog host, and the prompt again.
     */
    private fun showUpdate(state: WebUpdateState) = ContentSetter.setContent(this, object : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
        override fun invoke(composer: Any?, changed: Any?): Any? = updatePrompt(state, composer as UiComposer)
    })

    private fun updatePrompt(state: WebUpdateState, composer: UiComposer) {
        val download = composer.collectAsState(updateDownload)
        // Progress shows its percent, a finished download 100, anything else 0.
        val percent = when (download) {
            is DownloadState.Progress -> download.percent
            is DownloadState.Success -> 100
            else -> 0
        }
        AppUtils.ShowDownloadProgress(
            EmptyModifier.instance, state.title.orEmpty(), getString(R.string.update_downloading), state.message.orEmpty(),
            getString(R.string.update_install), getString(R.string.update_later),
            { viewModel.onEvent(UpdateSkipped) }, { viewModel.onEvent(UpdateConfirmed) },
            state.isUpdating || download?.inProgress == true || download is DownloadState.Success, percent, state.isRequired, false, composer, 0, 0,
        )
        // A failed step also keeps the prompt shown, so the user can try again.
        if (download is DownloadState.Failed) {
            FlowHelpers.permissionRationale(download, null, null, ResultCallback { }, SimpleAction { }, composer, 0)
        }
    }

    /** Downloads the confirmed update with the stored config's tracking parameters, then installs it. */
    private fun downloadUpdate(state: WebUpdateState) {
        // Without a link there is nothing to download.
        val link = state.link ?: return
        lifecycleScope.launch {
            // The config is read when the download starts, so its tracking parameters are the
            // stored ones then.
            val config = (koinGet(ConfigRepository::class) as ConfigRepository).getAppConfig()
            (koinGet(UpdateChecker::class) as UpdateChecker).downloadUpdate(link, config).collect { step ->
                updateDownload.value = step
                if (step is DownloadState.Success) {
                    (koinGet(Navigator::class) as Navigator).effects.emit(InstallApkEffect(Uri.parse(step.uri)))
                }
            }
        }
    }

    /**
     * The notification prompt once the startup is done, unless [NotificationPromptPolicy] holds it back:
     * the request goes through the view model (its result resolves the notification flow); the new
     * flow opens the notification settings when the system would not ask again.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun promptForNotifications() {
        // Returns without prompting when the policy holds the prompt back.
        if (!NotificationPromptPolicy(koinGet(PreferencesProvider::class) as PreferencesProvider).shouldShowPrompt()) return
        val flow = NotificationPermissionFlow(NotificationManagerHolder(this), UnaryFunction { viewModel.onEvent(PermissionResult(it as Boolean)) },
            this, viewModel.useNewNotificationFlow, PermissionHelper { viewModel.onEvent(NotificationPermissionRequested) },
            notificationEnabledState, notificationDisabledState, null)
        // The flow runs in the activity's scope and ends with it.
        lifecycleScope.launch(block = flow as suspend CoroutineScope.() -> kotlin.Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliverFiles(result: Any?) {
        // Null when nothing was chosen; the callback is dropped afterwards, so it is answered
        // once.
        filePathCallback?.onReceiveValue(result as Array<Uri>?)
        filePathCallback = null
    }

    private fun handBackPressOn() {
        // Disabled first, so onBackPressed reaches the next handler instead of this one again.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val BLANK_PAGE = "about:blank"
    }
}

/** An instance from the app's DI container. */
fun koinGet(type: kotlin.reflect.KClass<*>): Any = Core.koin.rootScope.get(type, null, null)

/** The DI's loading screen as the activity's content, while the config and the launch URL load. */
fun androidx.activity.ComponentActivity.showLoadingScreen() = ContentSetter.setContent(this, object : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    // Changed flags are always 0 here.
    override fun invoke(composer: Any?, changed: Any?): Any? = (koinGet(LoadingScreen::class) as LoadingScreen).Content(composer as UiComposer, 0)
})

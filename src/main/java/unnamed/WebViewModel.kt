/*
 * Drives a web screen: it runs a startup sequence, then loads a resolved URL into the web view,
 * and hands screen and page events on to collaborators. startupState is the hub of the sequence.
 * One collector on the io dispatcher runs the step that matches each value, and each step sets the
 * next value, which drives the same collector on. The collector starts only when both visible and
 * pageReady are true, and pausing cancels it. config, launchParams and the page flags are shared
 * between the event handler, the startup steps and applyConfig, and most of them are written from
 * coroutines on different dispatchers.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class WebViewModel(
    private val compatibilityChecker: CompatibilityChecker,
    private val notificationFlowManager: NotificationFlowManager,
    private val webRepository: WebRepository,
    private val appLaunchTracker: AppLaunchTracker,
    private val initializeAppConfigUseCase: InitializeAppConfigUseCase,
    private val appConfigLinkResolver: AppConfigLinkResolver,
    private val pushStatusReporter: PushStatusReporter,
    private val fileSource: FileSource,
    private val intentLinkHandler: IntentLinkHandler,
    private val sessionManager: SessionManager,
    val toastPresenter: ToastPresenter,
    private val messageBus: MessageBus,
    private val navigator: Navigator,
    private val crashReporter: WebViewCrashReporter,
    dispatcherProvider: DispatcherProvider,
    val pdfFileManager: PdfFileManager,
) : BaseViewModel<WebUiState, WebEvent, WebEffect>(dispatcherProvider) {

    /**
     * The error is logged and then thrown again, so it still reaches whoever called this.
     */
    override fun reportError(e: Throwable) {
        Logger.errorLog("WebViewModel error ${e}: ${e.message}")
        throw e
    }

    override fun createInitialState(): WebUiState = WebInitialState

    // Job running the startup steps while the screen is visible.
    @Volatile
    private var loadJob: Job? = null

    // Startup steps: ConfigLoading → StartupStepWaiting → UpdateChecking → LaunchUrlResolving → Completed
    val startupState = MutableStateFlow(StartupState.ConfigLoading)

    /** Whether the notification step chose the new flow, for the screen's prompt. */
    val useNewNotificationFlow: Boolean get() = notificationFlowManager.useNewNotificationFlow

    /**
     * One of the two gates checked by startStartupIfReady. It is set true on ScreenResumed and
     * false on ScreenPaused.
     */
    @Volatile
    private var visible: Boolean = false

    /**
     * The other startup gate. It is set only to true, on each PageFinished, and is never reset
     * here.
     */
    @Volatile
    private var pageReady: Boolean = false

    /**
     * Written by loadStartupConfig, loadWebUrl (with the resolved config) and applyConfig. The
     * startup steps throw StartupException(1) when it is still null.
     */
    @Volatile
    private var config: AppConfig? = null

    /**
     * applyConfig clears this for each new config.
     */
    var visibilityJob: Job? = null

    /**
     * False from applyConfig until the next PageFinished. While it is false, ReloadRequested
     * resets the web view.
     */
    private var pageLoaded: Boolean = false

    /**
     * applyConfig clears this for each new config.
     */
    var launchPending: Boolean = false

    // Checked when a page finishes loading; the current config is applied again
    @Volatile
    private var reloadRequested: Boolean = false

    /**
     * The link and push link given to the link resolver. Both start as null, and NewIntentReceived
     * replaces them.
     */
    private var launchParams = LaunchParams(null, null)

    // What WebViewCoroutine's helpers read: the screen's effect bus, the push settings, the
    // reload flag and a config load of their own.
    val uiEvents get() = navigator.effects

    val notificationSettings get() = pushStatusReporter

    /**
     * Reads and writes reloadRequested directly. Setting it true makes the next PageFinished apply
     * the current config again.
     */
    var isForceReload: Boolean by this::reloadRequested

    var loadConfigJob: Job? = null

    /**
     * Runs the config step outside the collector. Like that step, it leaves startupState at
     * StartupStepWaiting.
     */
    suspend fun task() = loadStartupConfig()

    /**
     * Most branches launch a coroutine and return at once, so the side effects of events that
     * arrive close together can finish in any order.
     */
    override suspend fun handleEvent(event: WebEvent) {
        when (event) {
            PageContentReady -> {
                val state = currentState()
                if (state is WebContentState) {
                    setState { state.copy(isContentReady = true) }
                }
            }
            // visible is set before the gate check so that this resume can start the collector.
            ScreenResumed -> {
                visible = true
                startStartupIfReady()
                viewModelScope.launch(dispatchers.io) { sessionManager.onScreenResumed() }
            }
            // startupState keeps its value, so the next resume starts a new collector that reruns
            // the current step. For example, pausing during UpdateChecking and then resuming calls
            // checkUpdateVisibility again.
            ScreenPaused -> {
                visible = false
                loadJob?.cancel()
                loadJob = null
                viewModelScope.launch(dispatchers.io) { sessionManager.onScreenPaused() }
            }
            NotificationPermissionRequested -> {
                viewModelScope.launch(dispatchers.io) { notificationFlowManager.requestPermission() }
            }
            // This does nothing unless an update is shown and isUpdating is false.
            UpdateConfirmed -> {
                val state = currentState()
                if (state is WebUpdateState && !state.isUpdating) {
                    viewModelScope.launch(dispatchers.io) { navigator.openUpdate(state) }
                }
            }
            UpdateSkipped -> {
                // The collector started at UpdateAvailable picks this value up and runs
                // checkNotificationFlow.
                viewModelScope.launch(dispatchers.io) { startupState.value = StartupState.LaunchUrlResolving }
            }
            LogoutRequested -> {
                viewModelScope.launch(dispatchers.io) { sessionManager.logout() }
            }
            ReloadRequested -> {
                if (!pageLoaded) {
                    viewModelScope.launch(dispatchers.main) { effects.send(ResetWebView) }
                }
            }
            BackPressed -> {
                viewModelScope.launch(dispatchers.main) { navigator.back() }
            }
            is JsMessageReceived -> {
                viewModelScope.launch { messageBus.publish(event) }
            }
            is FileChooserResult -> {
                viewModelScope.launch(dispatchers.io) { fileSource.handle(event) }
            }
            is NewIntentReceived -> {
                // The intent is dropped unless it carries a link, content is shown and a config is
                // known. launchParams is replaced inside the coroutine, just before loadWebUrl
                // reads it.
                if ((event.link != null || event.pushLink != null) && currentState() is WebContentState) {
                    val currentConfig = config
                    if (currentConfig != null) {
                        viewModelScope.launch(dispatchers.io) {
                            launchParams = LaunchParams(event.link, event.pushLink)
                            loadWebUrl(currentConfig)
                        }
                    }
                }
            }
            is PageFinished -> {
                val url = event.url
                // applyConfig clears reloadRequested, so a pending reload applies the config only
                // once.
                if (reloadRequested) {
                    viewModelScope.launch(dispatchers.main) { config?.let { applyConfig(it) } }
                }
                if (!pageLoaded) {
                    pageLoaded = true
                }
                // A plain substring match, so any URL that contains this path logs the session
                // out.
                if (url != null && url.contains("/auth/logout")) {
                    viewModelScope.launch(dispatchers.io) { sessionManager.logout() }
                }
                if (url != null) {
                    viewModelScope.launch(dispatchers.io) { webRepository.saveLastUrl(url) }
                }
                viewModelScope.launch {
                    // Setting the gate inside the coroutine and checking it right after keeps both
                    // steps in the same order.
                    pageReady = true
                    startStartupIfReady()
                }
            }
            is UrlChanged -> {
                appLaunchTracker.trackPageUrl(event.url)
            }
            is ShowMessage -> {
                viewModelScope.launch(dispatchers.main) { toastPresenter.show(event) }
            }
            is DownloadRequested -> {
                viewModelScope.launch(dispatchers.io) { fileSource.download(event) }
            }
            is ExternalLinkOpened -> {
                viewModelScope.launch { intentLinkHandler.handle(event.url, event.mimeType) }
            }
            is ShareRequested -> {
                viewModelScope.launch { intentLinkHandler.share(event) }
            }
            is PermissionResult -> {
                viewModelScope.launch(dispatchers.io) { notificationFlowManager.onPermissionResult(event) }
            }
            is PushTokenReceived -> {
                viewModelScope.launch(dispatchers.io) { webRepository.savePushToken(event.token) }
            }
            is UserIdReceived -> {
                viewModelScope.launch(dispatchers.io) { webRepository.saveUserId(event.userId) }
            }
            is AnalyticsEventReceived -> {
                appLaunchTracker.trackEvent(event.name)
            }
            is WebViewFailed -> {
                crashReporter.recordException(event.throwable)
            }
            is StartupStepFinished -> {
                // Decisions that arrive in any other step are ignored, so a late or repeated one
                // cannot move the sequence back. Finish skips the update check and the URL load.
                if (startupState.value == StartupState.StartupStepWaiting) {
                    when (event.decision) {
                        StartupStepDecision.Continue -> startupState.value = StartupState.UpdateChecking
                        StartupStepDecision.Finish -> {
                            startupState.value = StartupState.Completed
                            effects.send(StartupFinished)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the per-page flags first, so the next PageFinished again counts as the first load. It
     * then resets the web view and shows fresh content built from the given config.
     */
    private suspend fun applyConfig(config: AppConfig) {
        pageLoaded = false
        launchPending = false
        visibilityJob = null
        reloadRequested = false
        this.config = config
        effects.send(ResetWebView)
        setState { WebContentState(config.toWebViewConfig()) }
    }

    /**
     * Reports the push status, loads and tracks the config, and shows it. It then stops at
     * StartupStepWaiting, where the collector idles until a StartupStepFinished event.
     */
    private suspend fun loadStartupConfig() {
        pushStatusReporter.reportStatus()
        val loadedConfig = initializeAppConfigUseCase.initialize()
        config = loadedConfig
        appLaunchTracker.trackLaunch(loadedConfig)
        setState { WebConfigLoadedState(loadedConfig) }
        startupState.value = StartupState.StartupStepWaiting
    }

    private suspend fun checkNotificationFlow() {
        val currentConfig = config
            ?: throw StartupException(1)

        val useCase = notificationFlowManager.useNewNotificationFlowEnabledUseCase
        // The new flow is used only if the device supports the notification permission and the
        // feature flag is on. Otherwise it is false with no flag lookup.
        val useNewFlow = if (!useCase.deviceInfoProvider.deviceInfo.notificationsPermissionSupported()) {
            false
        } else {
            val enabled = useCase.featureFlags.isEnabled(FeatureFlag.USE_NEW_NOTIFICATION_FLOW)
            Logger.log("UseNewNotificationFlowEnabledUseCase feature flag: $enabled")
            enabled
        }
        notificationFlowManager.useNewNotificationFlow = useNewFlow
        if (!notificationFlowManager.useNewNotificationFlow) {
            // With the old flow, the screen gets a permission state with both values false at
            // once.
            effects.send(NotificationFlowResolved(NotificationPermissionState(false, false)))
        }

        loadWebUrl(currentConfig)
        // Completed is set after the URL has been loaded, which blocks any later collector start.
        startupState.value = StartupState.Completed
    }

    private suspend fun checkUpdateVisibility() {
        val currentConfig = config
            ?: throw StartupException(1)

        // UpdateRequired leaves the collector idle at UpdateAvailable until UpdateSkipped.
        // Compatible goes straight on to the URL step.
        when (val result = compatibilityChecker.resolveCompatibility(currentConfig)) {
            is UpdateRequired -> {
                setState { WebUpdateState(result.title, result.message, result.link, true, false) }
                startupState.value = StartupState.UpdateAvailable
            }
            is Compatible -> startupState.value = StartupState.LaunchUrlResolving
        }
    }

    private suspend fun loadWebUrl(config: AppConfig) {
        // Content is shown from the unresolved config first, while waiting for the resolver's
        // first emission.
        setState { WebContentState(config.toWebViewConfig()) }
        val resolvedConfig = appConfigLinkResolver
            .resolveLink(config, launchParams.link, launchParams.pushLink, viewModelScope)
            .first()
        this.config = resolvedConfig
        val state = currentState()
        // The resolved config is applied only if content is still shown, since the state may have
        // changed during the wait.
        if (state is WebContentState) {
            setState {
                state.copy(
                    webViewConfig = resolvedConfig.toWebViewConfig(),
                    loadingStage = WebLoadingStage.InitializingWebView,
                )
            }
        }
    }

    /**
     * Starts the startup collector only once a page has finished and the screen is visible. A
     * collector that is still active, or a step of Completed, blocks a second start; at
     * UpdateAvailable it starts, so that skipping the update drives it on. Each step sets the next
     * value of startupState, and that value drives the same collector on.
     */
    private fun startStartupIfReady() {
        if (pageReady && visible) {
            val job = loadJob
            if ((job == null || !job.isActive) &&
                startupState.value != StartupState.Completed
            ) {
                val newJob = viewModelScope.launch(dispatchers.io) {
                    startupState.collect { step ->
                        when (step) {
                            StartupState.ConfigLoading -> loadStartupConfig()
                            StartupState.UpdateChecking -> checkUpdateVisibility()
                            StartupState.LaunchUrlResolving -> checkNotificationFlow()
                            else -> Unit
                        }
                    }
                }
                loadJob = newJob
                // The field is cleared only if it still points at this job, so an old collector
                // finishing after a newer one has started does not wipe the newer one's reference.
                newJob.invokeOnCompletion {
                    if (loadJob === newJob) {
                        loadJob = null
                    }
                }
            }
        }
    }
}

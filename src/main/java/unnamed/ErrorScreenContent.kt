/*
 * Draws the error screen as one composable: a WebView inside a pull-to-refresh container, with a
 * column of two buttons below it. The view model comes from the activity's ViewModelProvider, so
 * it outlives recomposition. Its state and effect channel drive the WebView, and each LoadUrlEvent
 * loads a URL, configuring the WebView first once a config exists. Keyed launched effects collect
 * the crash report and the navigator's settings effect. When the state asks for it, they send the
 * report once and then load the retry URL.
 */
package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.productwv.index98.app.R
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The error screen that ErrorActivity sets: the error page in an ErrorWebView under pull-to-refresh
 * (reload), with a Retry button (send the crash report, then open the retry URL) and a Settings
 * button, driven by ErrorViewModel.
 */
object ErrorScreenContent {
    /**
     * Wraps ErrorScreen as a keyed composable lambda. The composer arrives untyped and is cast,
     * and the second argument is ignored.
     */
    @JvmField
    val content = KeyedLambda(0, false, { composer: Any?, _: Any? -> ErrorScreen(composer as UiComposer); kotlin.Unit })

    /** The view model comes from the DI container and lives in the activity's store. */
    private val viewModelFactory = object : ViewModelProvider.Factory {
        // The cast is unchecked because the root scope returns an untyped object for the requested
        // class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = Core.koin.rootScope.get(modelClass.kotlin, null, null) as T
    }

    /** What the screen keeps across recompositions. */
    private class ScreenViews(activity: ComponentActivity) {
        val webView = ErrorWebView(activity)
        val refresh = RefreshContainer(activity).apply { addView(webView) }
        /**
         * Set once the WebView has its client and config, so later LoadUrlEvent effects reuse it
         * rather than configuring it again.
         */
        var configured = false
        /**
         * Starts empty and is filled by the error-bundle effect. A retry that runs before the
         * bundle arrives sends the empty text.
         */
        var report = ""
        /**
         * Keeps the report from being sent more than once for this remembered instance, however
         * often the screen recomposes.
         */
        var reportSent = false
    }

    private fun ErrorScreen(composer: UiComposer) {
        val activity = composer.context as ComponentActivity
        val viewModel = ViewModelProvider(activity, viewModelFactory)[ErrorViewModel::class.java]
        val state = composer.collectAsState(viewModel.stateFlow)
        // Remembered under a fixed key, so the WebView and its container survive recomposition
        // instead of being rebuilt.
        val views = composer.remember("error-screen") { ScreenViews(activity) }
        // Exposes the remembered WebView as a State so that ContinuationJob can reach it.
        val webViewState = object : State<WebView?> {
            override val value get() = views.webView
        }
        // The listener is set again on every recomposition; a pull sends ReloadClick to the view
        // model.
        views.refresh.setOnRefreshListener { viewModel.onEvent(ReloadClick) }

        composer.launchedEffect("error-bundle") {
            ContinuationJob(2, activity, { event: ErrorBundleEvent -> views.report = event.message }).run(this)
        }
        composer.launchedEffect("error-effects") {
            viewModel.effects.receiveAsFlow().collect { effect ->
                when (effect) {
                    is LoadUrlEvent -> {
                        // Reads the state at the moment the effect arrives, not the state captured
                        // at composition.
                        val config = viewModel.currentState().appConfig
                        if (!views.configured && config != null) {
                            views.configured = true
                            // The client's callback stops the refresh spinner when a page finishes
                            // loading, which ends a pull-to-refresh.
                            views.webView.configure(ErrorWebViewClient { views.refresh.isRefreshing = false }, config)
                        }
                        ContinuationJob(1, null, webViewState).run(effect)
                    }
                    is ShowError -> viewModel.onEvent(ShowErrorEvent(effect.errorType))
                }
            }
        }
        // Only OpenSettingsEffect is acted on; it starts the wireless settings screen from this
        // activity.
        composer.launchedEffect("error-navigation") {
            (Core.koin.rootScope.get(Navigator::class, null, null) as Navigator).effects.collect { effect ->
                if (effect == OpenSettingsEffect) activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
        val config = state.appConfig
        // All three conditions must hold: sending is requested, a config is loaded, and no send
        // has started. The flag is set before the launch, so a recomposition in between cannot
        // start a second send.
        if (state.sendError && config != null && !views.reportSent) {
            views.reportSent = true
            composer.launchedEffect("error-retry") {
                try {
                    val processor = (Core.koin.rootScope.get(ProviderHolder::class, null, null) as ProviderHolder).provider
                    processor.processReport(views.report, config, viewModel.repository.getAssetConfig())
                } catch (e: Exception) {
                    // A failed report is passed to the view model's error handling and does not
                    // stop the retry; the URL below still loads.
                    viewModel.processError(e)
                }
                // DispatchTask 7 works out the retry URL from the view model and config, and its
                // result is cast to UrlResult.
                viewModel.emitEvent(LoadUrlEvent((DispatchTask(7, viewModel, config).execute() as UrlResult).url))
            }
        }

        composer.startNode()
        composer.createNode(NodeOps.constructor)
        // The box aligns its children to bottom centre, so the button column sits at the foot of
        // the screen over the page.
        ComposeOps.update(composer, NodeOps.setPolicy, BoxLayouts.boxPolicy(HorizontalAlignment(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL), false))
        ComposeOps.update(composer, NodeOps.setModifier, SizeModifiers.fillSizeElement)
        (views.refresh.parent as? ViewGroup)?.removeView(views.refresh)
        // The line above first detaches the container from any previous parent, because an Android
        // view can have only one parent.
        composer.emit(views.refresh, SizeModifiers.fillSizeElement)
        composer.startNode()
        composer.createNode(NodeOps.constructor)
        ComposeOps.update(composer, NodeOps.setPolicy, ColumnLayout.columnPolicy(Arrangements.defaultArrangement, Alignments.columnAlignment, composer, 0))
        ComposeOps.update(composer, NodeOps.setModifier, SizeModifiers.fillWidthElement)
        val padding = PaddingSpec(16f, 8f, 16f, 0)
        ComposeOps.actionButton(padding, null, activity.getString(R.string.error_retry), { viewModel.onEvent(RetryClick) }, true, composer, 0)
        ComposeOps.actionButton(padding, null, activity.getString(R.string.error_settings), { viewModel.onEvent(OpenSettingsClick) }, true, composer, 0)
        // Closes the column and then the box, in the reverse order of their start.
        composer.endGroup(true)
        composer.endGroup(true)
    }
}

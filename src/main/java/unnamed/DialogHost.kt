package unnamed

import com.productwv.index98.app.R

/** What the WebView screen's dialog host (FlowHelpers.permissionRationale) shows. */
interface DialogState

/** A dialog drawn by an injected DialogService; with no payload nothing shows. */
object InjectedDialogState : DialogState

/** A choice among [options] under [title]; the callback gets the chosen index. */
class ChoiceState(val title: String, val options: List<String>) : DialogState

/** The notification pre-permission dialog, which this build leaves out. */
object NotificationPrePermissionState : DialogState

/** A permission request: the rationale (or its settings form once [permanentlyDenied]), else the settings dialog. */
class PermissionState(@JvmField val showRationale: Boolean, @JvmField val permanentlyDenied: Boolean) : DialogState

/** The injected dialog's data. */
class DialogPayload

/** The rationale dialog's texts. */
class DialogParams(val title: String, val message: String)

/** The service an injected dialog resolves from the DI. */
class DialogService

/** The dialog host's dismiss action. */
fun interface SimpleAction {
    fun invoke()
}

/**
 * A dialog's result handler: hands the result to the host's callback, then dismisses. The choice
 * dialog gets (action, callback), the permission dialogs (callback, action, kind).
 */
class DialogCallbacks @JvmOverloads constructor(private val first: Any, private val second: Any, private val kind: Int = 0) : ResultCallback {
    /**
     * Kind 0 takes (action, callback) and any other kind takes (callback, action). Passing them in
     * the wrong order throws ClassCastException on the first result. The callback gets the result
     * before the dismiss action runs.
     */
    override fun invoke(value: Any?) {
        ((if (kind == 0) second else first) as ResultCallback).invoke(value)
        ((if (kind == 0) first else second) as SimpleAction).invoke()
    }
}

/** Restarts the dialog host with the arguments of its last call. */
class DialogRestarter(
    private val state: DialogState,
    private val payload: DialogPayload?,
    private val params: DialogParams?,
    private val callback: ResultCallback,
    private val action: SimpleAction,
    private val changed: Int,
    kind: Int,
) : Function2<UiComposer, Int, Any?> {
    override fun invoke(composer: UiComposer, changed: Int): Any? {
        // The stored flags are used, not the ones passed in. Setting bit 1 forces the restarted
        // call so it is not skipped.
        FlowHelpers.permissionRationale(state, payload, params, callback, action, composer, this.changed or 1)
        return kotlin.Unit
    }
}

/** A centred column on the screen background: the dialogs' frame. */
private inline fun dialogColumn(composer: UiComposer, content: () -> kotlin.Unit) {
    // The node opened here stays open while content runs and is closed by endGroup(true), so
    // content must stay between them.
    composer.startNode()
    composer.createNode(NodeOps.constructor)
    ComposeOps.update(composer, NodeOps.setPolicy, ColumnLayout.columnPolicy(Arrangements.centerArrangement, Alignments.columnAlignment, composer, 0))
    ComposeOps.update(composer, NodeOps.setModifier, SharedUtils.background(ViewHelpers.paddingHorizontal(SizeModifiers.fillSizeElement, 24f, 16f, 0), ColorValues.screenBackground, BasicShapes.rectangle))
    content()
    composer.endGroup(true)
}

private fun dialogText(text: String, title: Boolean, composer: UiComposer) {
    val styles = TextStyles.DEFAULT
    TextViews.text(text, null, 0L, 0L, 0L, TextAlignValue(3), 0L, 0, true, 0, 0, if (title) styles.titleStyle else styles.bodyStyle, composer, 0, 0, 0)
}

private fun dialogButton(text: String, composer: UiComposer, onClick: () -> kotlin.Unit) =
    ComposeOps.actionButton(PaddingSpec(0f, 8f, 0f, 0), null, text, { onClick(); kotlin.Unit }, true, composer, 0)

/** The choice dialog: its title and a button per option. */
object ChoiceDialog {
    @JvmStatic
    fun show(state: ChoiceState, callback: ResultCallback, composer: UiComposer, changed: Int) = dialogColumn(composer) {
        dialogText(state.title, true, composer)
        // The callback gets the option's zero-based index, not its text. An empty list shows only
        // the title.
        state.options.forEachIndexed { index, option -> dialogButton(option, composer) { callback.invoke(index) } }
    }
}

/** The permission dialogs: the callback gets true to go on (ask again, or open the settings), false to leave it. */
object PermissionDialogs {
    @JvmStatic
    fun showRationale(params: DialogParams?, permanentlyDenied: Boolean, callback: ResultCallback, composer: UiComposer, changed: Int) = dialogColumn(composer) {
        val resources = composer.context.resources
        // With no params only the two buttons show.
        params?.let {
            dialogText(it.title, true, composer)
            dialogText(it.message, false, composer)
        }
        // Once permanently denied, the positive button is labelled for opening settings. Either
        // label sends true, so the host picks the follow-up.
        dialogButton(resources.getString(if (permanentlyDenied) R.string.dialog_open_settings else R.string.dialog_allow), composer) { callback.invoke(true) }
        dialogButton(resources.getString(R.string.dialog_not_now), composer) { callback.invoke(false) }
    }

    @JvmStatic
    fun showSettings(callback: ResultCallback, composer: UiComposer, changed: Int) = dialogColumn(composer) {
        val resources = composer.context.resources
        dialogText(resources.getString(R.string.permission_settings_title), true, composer)
        dialogText(resources.getString(R.string.permission_settings_body), false, composer)
        dialogButton(resources.getString(R.string.dialog_open_settings), composer) { callback.invoke(true) }
        dialogButton(resources.getString(R.string.dialog_not_now), composer) { callback.invoke(false) }
    }
}

/** The file download's progress: an indeterminate bar over the screen. */
object ProgressIndicator {
    @JvmStatic
    fun show(changed: Int, composer: UiComposer) = dialogColumn(composer) {
        ProgressIndicators.indeterminate(SizeModifiers.fillWidthElement, ProgressColors.lightIndicator, ProgressColors.lightTrack, 1, 0f, composer, 6, 16)
    }
}

/** The ComposableSingletons bodies FlowHelpers holds (tags 3 and 4); nothing in this build draws them. */
class ComposableBody(val kind: Int)

package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
 * Plain stand-in for the Compose runtime (Composer, restart scopes, composable lambdas, locals,
 * node appliers and setContent) under the names the screens use. No renderer is
 * rebuilt: every composition runs each composable body in full and turns its nodes into plain
 * Android views (see ComposeUi.kt); a state read through collectAsState makes the whole content
 * run again when that state changes.
 */

/** One open layout node: its policy and modifier arrive after creation, so its view is built when it closes. */
class UiNode {
    var policy: Any? = null
    var modifier: UiModifier = EmptyModifier.instance
    val children = ArrayList<Pair<View, UiModifier>>()
}

/** Stand-in for the Compose Composer: runs every body (nothing is skipped or remembered). */
class UiComposer(@JvmField val context: Context, private val composition: Composition?) {
    @JvmField var inserting = true
    @JvmField val compoundKeyHash = 0L
    private val nodes = ArrayDeque<UiNode>().apply { addLast(UiNode()) }

    fun startRestartGroup(key: Int): UiComposer = this
    fun endRestartGroup(): RestartScope = RestartScope()
    fun startReplaceGroup(key: Int) {}
    fun changed(value: Any?) = true
    fun changedInstance(value: Any?) = true
    fun changedBoolean(value: Boolean) = true
    fun changedInt(value: Int) = true
    fun shouldExecute(parametersChanged: Int, anyChanged: Boolean) = true
    fun skipToGroupEnd() {}
    fun currentLocalMap(): LocalMap = LocalMap
    fun readLocal(key: LocalKey): Any? = key.defaultValue
    /**
     * Only the context local gets a value; anything a CompositionLocalProvider supplies is never
     * seen, unlike Compose.
     */
    fun consume(key: LocalKey): Any? = if (key === UiLocals.CONTEXT) context else key.defaultValue
    /**
     * Always the empty marker, so compiled remember calls compute their value again on every
     * composition, where Compose returns the stored one.
     */
    fun rememberedValue(): Any? = RememberDefaults.empty
    fun updateRememberedValue(value: Any?) {}

    fun startNode() {}
    fun createNode(constructor: NodeConstructor) = nodes.addLast(UiNode())
    fun useNode() = nodes.addLast(UiNode())
    internal fun current(): UiNode = nodes.last()

    /** Closes a node group: the node becomes a FrameLayout (box) or a vertical LinearLayout (column). */
    fun endGroup(isNode: Boolean) {
        if (!isNode || nodes.size == 1) return
        val node = nodes.removeLast()
        val policy = node.policy
        val group: ViewGroup = if (policy is LayoutPolicy) {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = policy.arrangement.gravity or policy.alignment.gravity
            }
        } else FrameLayout(context)
        for ((child, modifier) in node.children) {
            val params = modifier.layoutParams(context)
            group.addView(child, if (group is LinearLayout) LinearLayout.LayoutParams(params)
                else FrameLayout.LayoutParams(params).apply { gravity = (policy as? BoxPolicy)?.alignment?.gravity ?: 0 })
        }
        emit(group, node.modifier)
    }

    /** Adds a finished view to the open node. */
    fun emit(view: View, modifier: UiModifier?) {
        modifier?.applyTo(view, context)
        current().children.add(view to (modifier ?: EmptyModifier.instance))
    }

    /** Reads a StateFlow as Compose's collectAsState does: a later change runs the content again. */
    fun <T> collectAsState(flow: StateFlow<T>): T = flow.value.also { composition?.observe(flow, it) }

    /** Compose's LaunchedEffect: starts [block] once per key while the content is shown. */
    fun launchedEffect(key: Any, block: suspend CoroutineScope.() -> kotlin.Unit) {
        composition?.launchOnce(key, block)
    }

    /** Compose's remember: [init]'s value, kept under [key] for as long as the content is shown. */
    fun <T> remember(key: Any, init: () -> T): T = composition?.remember(key, init) ?: init()

    internal fun rootChildren() = nodes.first().children
}

/** The content set on an activity: runs the composable lambda into its root view and again on each observed change. */
class Composition(private val root: FrameLayout, private val content: kotlin.jvm.functions.Function2<*, *, *>) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val observed = HashMap<StateFlow<*>, Any?>()
    private val effects = HashMap<Any, Job>()
    private val remembered = HashMap<Any, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun compose() {
        val composer = UiComposer(root.context, this)
        (content as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(composer, 0)
        root.removeAllViews()
        for ((view, modifier) in composer.rootChildren()) root.addView(view, modifier.layoutParams(root.context))
    }

    internal fun observe(flow: StateFlow<*>, seen: Any?) {
        val first = !observed.containsKey(flow)
        observed[flow] = seen
        if (first) scope.launch { flow.collect { if (it != observed[flow]) compose() } }
    }

    internal fun launchOnce(key: Any, block: suspend CoroutineScope.() -> kotlin.Unit) {
        if (effects[key]?.isActive != true) effects[key] = scope.launch(block = block)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> remember(key: Any, init: () -> T): T = remembered.getOrPut(key, init) as T

    fun dispose() = scope.cancel()
}

/** Stand-in for androidx.activity.compose setContent. */
object ContentSetter {
    @JvmStatic
    fun setContent(activity: ComponentActivity, content: kotlin.jvm.functions.Function2<*, *, *>) {
        val root = FrameLayout(activity)
        val composition = Composition(root, content)
        activity.setContentView(root)
        // As a ComposeView's default strategy does, the composition ends once its view leaves the window.
        root.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) {}
            override fun onViewDetachedFromWindow(v: android.view.View) = composition.dispose()
        })
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = composition.dispose()
        })
        composition.compose()
    }
}

/** Stand-in for RecomposeScope: holds the restart lambda the compiled body leaves. */
class RestartScope {
    @JvmField var updateBlock: Any? = null
}

/** Stand-in for ComposableLambdaImpl: a composable lambda under its key, called with the composer last. */
open class KeyedLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any?) :
    kotlin.jvm.functions.Function2<Any?, Any?, Any?>, kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (block as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (block as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
}

/** Stand-in for ComposableLambdaKt.rememberComposableLambda. */
object LambdaFactory {
    @JvmStatic
    fun keyedLambda(key: Int, block: Any?, composer: UiComposer) = KeyedLambda(key, true, block)
}

/** Stand-in for CompositionLocal: every read gets the default value. */
class LocalKey(@JvmField val defaultValue: Any?)

/** Stand-in for the current CompositionLocalMap. */
object LocalMap

/** Stand-in for Composer.Empty. */
open class EmptyMarker

object RememberDefaults {
    @JvmField val empty: EmptyMarker = EmptySlot()
}

/** Stand-ins for ComposeUiNode's constructor, setters and hook. */
class NodeConstructor
class NodeSetter(@JvmField val name: String)
class NodeHook

object NodeOps {
    @JvmField val constructor = NodeConstructor()
    @JvmField val setPolicy = NodeSetter("policy")
    @JvmField val setLocalMap = NodeSetter("localMap")
    @JvmField val setKeyHash = NodeSetter("keyHash")
    @JvmField val setModifier = NodeSetter("modifier")
    @JvmField val attachHook = NodeHook()
}

/** Stand-in for Updater.set on the open node; actionButton is the app's own filled button under the same class. */
object ComposeOps {
    @JvmStatic
    fun update(composer: UiComposer, setter: NodeSetter, value: Any?) {
        when (setter) {
            // Only policy and modifier are kept; the local map and key hash setters do nothing
            // here, while Compose's Updater.set applies every setter.
            NodeOps.setPolicy -> composer.current().policy = value
            NodeOps.setModifier -> composer.current().modifier = value as UiModifier
        }
    }

    @JvmStatic
    fun updateKeyHash(composer: UiComposer, keyHash: Int, setter: NodeSetter) {}

    @JvmStatic
    fun runHook(composer: UiComposer, hook: NodeHook) {}

    /** The app's action button: a full-width filled button with [text] that calls [onClick] while [enabled]. */
    @JvmStatic
    fun actionButton(padding: UiModifier, modifier: UiModifier?, text: String, onClick: () -> Any?, enabled: Boolean, composer: UiComposer, changed: Int) {
        Buttons.button(composer, onClick, SizeModifiers.fullWidth().then(padding), enabled, ButtonColorFactory.filled(ThemePalette.DEFAULT.accent, composer), false) {
            TextViews.text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.DEFAULT.bodyStyle, composer, 0, 0, 0)
        }
    }
}

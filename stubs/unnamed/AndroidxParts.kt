package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.widget.EditText
import androidx.core.content.ContextCompat

/*
 * Stand-ins for androidx internals under the names the library copies use: emoji2's
 * EmojiCompat (a plain stand-in that is never configured, so nothing is processed), AppCompat's
 * drawable manager (on androidx.core's ContextCompat) and tint info, Compose's node state.
 */

/** emoji2's EmojiEditText: the view an EmojiTextWatcher watches. */
open class EmojiAwareEditText(context: Context) : EditText(context)

/** emoji2's InitCallback that reprocesses the view's text once emojis have loaded. */
class ReprocessCallback(@JvmField val view: EmojiAwareEditText) {
    fun onInitialized() = EmojiTextWatcher.processEditText(view, EmojiSupport.get().getLoadState())
}

/** emoji2's EmojiCompat: no emoji font is had here, so it is never configured. */
class EmojiSupport private constructor() {
    private val callbacks = ArrayList<ReprocessCallback>()

    fun getLoadState() = 3

    /**
     * Gives the text back unchanged, while EmojiCompat adds emoji spans to it.
     */
    fun process(text: CharSequence?, start: Int, end: Int, maxEmojiCount: Int): CharSequence? = text

    /**
     * Callbacks are kept but never called here, while EmojiCompat calls them once loading ends.
     */
    fun registerInitCallback(callback: ReprocessCallback) { callbacks.add(callback) }

    companion object {
        /**
         * Never assigned, so isConfigured is always false and get always throws. EmojiCompat is
         * configured once it is initialized.
         */
        private var instance: EmojiSupport? = null

        @JvmStatic fun isConfigured() = instance != null

        @JvmStatic fun get(): EmojiSupport = instance ?: throw IllegalStateException("EmojiCompat is not initialized.")
    }
}

/** AppCompat's drawable manager: drawables through ContextCompat, tint filters. */
class ResourceManager {
    @JvmField var hooks: ResourceConfig? = null

    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    companion object {
        @JvmField val tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN

        private val instance = ResourceManager()

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun getPorterDuffColorFilter(color: Int, mode: PorterDuff.Mode) = PorterDuffColorFilter(color, mode)
    }
}

/**
 * AppCompat's resource manager hooks, by kind; the same name is Firebase's ComponentContainer,
 * whose component runtime is not had here, so it holds no components.
 */
open class ResourceConfig(@JvmField val kind: Int) {
    fun get(type: Class<*>): Any? = null
    fun getSetProvider(type: ExecutorProvider): Any? = null
    fun getDeferred(type: Class<*>): Any? = null
    fun getExecutor(type: ExecutorProvider): Any? = null
}

/** AppCompat's TintInfo. */
class TintInfo {
    @JvmField var hasTintList = false
    @JvmField var hasTintMode = false
    @JvmField var tintList: Any? = null
    @JvmField var tintMode: Any? = null
}

/** Compose ui's Modifier.Node: attached state and lifecycle calls. */
abstract class ComponentState {
    @JvmField var owner: ComponentState = this
    @JvmField var active = false

    open fun onAttach() {}

    open fun onDetach() {}
}

/** What a ReceiverBinding hands out while attached. */
class Receiver(@JvmField val kind: Int, @JvmField val owner: Any?)

fun interface ReceiverCallback {
    fun invoke(receiver: Any?)
}

/** Compose scheduler, config and screen context that DeferredInvoker passes on. */
interface Scheduler

interface ConfigSnapshot

interface ScreenContext

/** The deferred composable DeferredInvoker restarts: the Compose renderer stand-in shows nothing for it. */
object DeferredContent {
    @JvmStatic fun launch(
        source: (() -> Any?)?, scheduler: Scheduler?, factory: Function2<*, *, *>?, config: ConfigSnapshot?,
        startDelay: Long, pollInterval: Long, retryInterval: Long, maxWait: Long, listener: Listener?,
        context: ScreenContext?, changed: Int,
    ) {}
}

/** A setting held by key, read from a SettingProvider and parsed from text. */
abstract class TypedSetting(@JvmField val key: String, @JvmField val provider: SettingProvider?) {
    abstract fun defaultValue(): Any?
    abstract fun parseValue(valueString: String): Any?
    abstract fun castValue(value: Any?): Any?
    abstract fun getValue(): Any?
    abstract fun setValue(value: Any?)
}

interface SettingProvider

/** Compose's ModifierNodeElement: creates and updates a node's state. */
abstract class BaseStateFactory {
    abstract fun createState(): ComponentState
    abstract fun applyState(state: ComponentState)
}

/** The node a StateFactory creates: it carries the callback. */
class ComponentStateImpl : ComponentState() {
    @JvmField var callback: UnaryFunction? = null
}

/** Compose's NodeCoordinator: rebinds its layer block. */
open class Node {
    @JvmField var callback: UnaryFunction? = null

    fun bindCallback(callback: UnaryFunction?, invalidate: Boolean) { this.callback = callback }
}

/** What UriUtils.find gives: the coordinator's wrapped node, none while nothing is laid out. */
class NodeCoordinator(@JvmField val target: Node?)

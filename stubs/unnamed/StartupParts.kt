package unnamed

import android.view.View

/*
 * Stand-ins for the library internals StartupRunnable, DelayedAction and BaseState name: Compose's
 * AndroidComposeView roots with their layout-bounds flag, the debug property it reads, a timer
 * started between two positions, and Kotlin's coroutine base class.
 */

/** Compose's AndroidComposeView as the layout-bounds refresh sees it: its root view and flag, and the live roots. */
class RootHolder(@JvmField val root: View) {
    @JvmField var showLayoutBounds: Boolean = false

    companion object {
        /** The live roots (Compose's MutableVector: content array and size). */
        @JvmField val HOLDERS = MutableVector(arrayOfNulls(16))

        @JvmField val ROOT_CLASS: Class<*> = RootHolder::class.java

        @JvmStatic fun invalidateRoot(view: View) = view.invalidate()
    }
}

/** The system property `debug.layout` (show layout bounds). */
object DebugFlags {
    @JvmStatic fun layoutBoundsEnabled(): Boolean = try {
        Class.forName("android.os.SystemProperties").getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, "debug.layout", false) as Boolean
    } catch (e: ReflectiveOperationException) {
        false
    }
}

/** A holder of a timer that runs from one position to another. */
class TimerHolder(@JvmField val timer: Timer) {
    fun interface Timer {
        suspend fun start(from: Long, to: Long)
    }
}

/** Kotlin's coroutine base class as a plain base. */
abstract class CoroutineUtils

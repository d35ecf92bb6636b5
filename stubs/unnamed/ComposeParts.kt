package unnamed

/*
 * Stand-ins for Compose ui/foundation value types under the names the files use:
 * corner sizes, density, layout direction, packed sizes, path nodes and draw parameters.
 */

/** Compose foundation's CornerSize. */
interface CornerSizeSpec {
    fun toPx(shapeSize: Long, density: DensityScale): Float
}

/** Compose ui-unit's Density: dp to pixels. */
interface DensityScale {
    fun dpToPx(dp: Float): Float
}

/** Compose ui-unit's Density as held by draw parameters. */
interface DensityProvider

/** Compose ui-graphics' Canvas. */
interface DrawCanvas

/** Compose ui-unit's LayoutDirection. */
enum class LayoutDirectionType { Ltr, Rtl }

/** Compose ui-unit's Dp equality. */
object DpValues {
    @JvmStatic fun areEqual(a: Float, b: Float) = a.compareTo(b) == 0
}

/** Compose ui-geometry's Size, two floats packed in a long. */
object SizeValues {
    @JvmStatic fun areEqual(a: Long, b: Long) = a == b

    /**
     * Unlike Compose's Size, which rounds each side to one decimal place, this prints the full
     * float values.
     */
    @JvmStatic fun toText(size: Long): String =
        if (size == 0x7fc000007fc00000L) "Size.Unspecified"
        else "Size(" + Float.fromBits((size ushr 32).toInt()) + ", " + Float.fromBits(size.toInt()) + ")"
}

/** Compose ui-graphics' PathNode, with its curve/quad flags. */
abstract class RelativeHorizontalPosition(@JvmField val flags: Int)

/** Compose ui-unit's font scaling: a base size and offset. */
interface DimensionProvider {
    fun getBaseSize(): Float
    fun getBaseOffset(): Long
}

/** Compose foundation's DraggableState: takes the drag deltas. */
interface DraggableState {
    fun dispatchRawDelta(delta: Float)
}

/** A state the Compose copies hand around under this name: a selection and a query. */
open class FilterState {
    @JvmField val selection = Selection()
    @JvmField val query = MutableValue()
    @JvmField var playTimeNanos = 0L

    /** As a Transition (SeekableTransitionState's): its target state and play time. */
    fun set(target: Any?) {
        selection.value = target
    }

    fun setPlayTime(nanos: Long) {
        playTimeNanos = nanos
    }
}

/** A selected value. */
class Selection {
    @JvmField var value: Any? = null
    fun currentValue(): Any? = value
}

/** Compose's MutableState: one value. */
open class MutableValue(@JvmField var value: Any? = null)

/** Compose's mutableStateOf. */
object MutableValues {
    @JvmStatic fun of(value: Any?) = MutableValue(value)
}

/** Compose foundation's drag block: run in its own scope, it drags the state by the distance. */
class SuspendBlockRunnerBlock(
    private val first: Any?, private val second: Any?, private val owner: DraggableState,
    private val modifier: FilterState, private val distance: Float, completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = owner.dispatchRawDelta(distance)
}

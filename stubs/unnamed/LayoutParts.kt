package unnamed

/*
 * Stand-ins for Compose ui's layout tree internals under the names AlignmentLinesHolder uses: the
 * layout node and its coordinators, lookahead, layers, alignment lines, and the packed offset
 * math (two floats, or two ints, in a long).
 */

/** Compose's LayoutNode as an alignment-lines owner. */
interface LayoutTreeNode {
    fun getParentNode(): LayoutTreeNode?
    fun requestLayout()
    fun invalidateMeasurement()
    fun getAlignmentHolder(): AlignmentLinesHolder
    fun forEachChild(visitor: (LayoutTreeNode) -> kotlin.Unit)
    fun getInnerCoordinator(): Coordinator
}

/** Compose's MeasureResult: the alignment lines a measurement gave. */
interface MeasureResultLines {
    fun getAlignmentLines(): Map<*, *>
}

/** Compose's Measured: a position for an alignment line. */
interface MeasuredNode {
    fun getAlignmentPosition(line: AlignmentKey): Int
}

/** Compose's NodeCoordinator: measure result, lookahead, layer, position and the coordinator that wraps it. */
abstract class Coordinator : MeasuredNode {
    @JvmField var layer: LayerHandle? = null
    @JvmField var position = 0L
    @JvmField var wrappedBy: Coordinator? = null

    abstract fun getMeasureResult(): MeasureResultLines
    abstract fun getLookahead(): LookaheadNode?
}

/** Compose's LookaheadDelegate. */
abstract class LookaheadNode : MeasuredNode {
    @JvmField var position = 0L

    abstract fun getMeasureResult(): MeasureResultLines
}

/** Compose's OwnedLayer. */
interface LayerHandle

/** A layer with its transform matrix (4x4, column-major). */
class MatrixLayer(private val matrix: FloatArray) : LayerHandle {
    @JvmField val isIdentity = matrix.contentEquals(floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f))

    fun getMatrix() = matrix
}

private fun packFloats(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
private fun xOf(packed: Long) = Float.fromBits((packed ushr 32).toInt())
private fun yOf(packed: Long) = Float.fromBits(packed.toInt())

/** Compose's Matrix.map on a packed Offset. */
object MatrixMath {
    @JvmStatic fun map(m: FloatArray, offset: Long): Long {
        val x = xOf(offset)
        val y = yOf(offset)
        val w = m[3] * x + m[7] * y + m[15]
        val scale = if (w == 0f) 0f else 1f / w
        return packFloats((m[0] * x + m[4] * y + m[12]) * scale, (m[1] * x + m[5] * y + m[13]) * scale)
    }
}

/** Offset plus IntOffset. */
object IntOffsetMath {
    @JvmStatic fun plus(offset: Long, intOffset: Long) =
        packFloats(xOf(offset) + (intOffset shr 32).toInt(), yOf(offset) + intOffset.toInt())
}

/** Offset plus Offset. */
object OffsetMath {
    @JvmStatic fun plus(a: Long, b: Long) = packFloats(xOf(a) + xOf(b), yOf(a) + yOf(b))
}

/** Compose's AlignmentLine: how two positions of one line merge. */
abstract class AlignmentKey(@JvmField val merger: kotlin.jvm.functions.Function2<Any?, Any?, Any?>)

/** Compose's HorizontalAlignmentLine. */
class HorizontalLine(merger: kotlin.jvm.functions.Function2<Any?, Any?, Any?>) : AlignmentKey(merger)

/** Compose's FirstBaseline: merged by the minimum. */
object AlignmentDefaults {
    @JvmField val FIRST = HorizontalLine(IntMinFunction.MIN as kotlin.jvm.functions.Function2<Any?, Any?, Any?>)
}

/** Adds each child's alignment lines to the holder, from the child's inner coordinator. */
class ChildVisitor(private val kind: Int, private val holder: AlignmentLinesHolder) : (LayoutTreeNode) -> kotlin.Unit {
    override fun invoke(child: LayoutTreeNode): kotlin.Unit {
        for ((line, position) in child.getAlignmentHolder().alignmentValues) {
            AlignmentLinesHolder.mergeAlignmentLine(holder, line as AlignmentKey, (position as Number).toInt(), child.getInnerCoordinator())
        }
    }
}

/** kotlin.collections' map helpers. */
object MapUtils {
    /**
     * A map made by withDefault still throws here on a missing key, where kotlin's getValue
     * returns the map's default.
     */
    @JvmStatic fun getValue(key: Any?, map: Map<*, *>): Any? =
        if (map.containsKey(key)) map[key] else throw NoSuchElementException("Key $key is missing in the map.")

    @JvmStatic fun capacityFor(expectedSize: Int) = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}

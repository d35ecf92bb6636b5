package unnamed

/*
 * Stand-ins for Compose ui-graphics' color space internals that ColorTransform uses: the connector
 * base, RGB color spaces with their transfer functions, white points, the Bradford adaptation, the
 * 3x3 matrix math, and packed colors (sRGB 8-bit, or half floats with a color space id).
 */

/** ColorSpace.Connector: converts packed colors from one space to another. */
abstract class Connector(
    @JvmField val destination: Rgb?, @JvmField val source: Rgb?, @JvmField val renderIntentDestination: Rgb?,
    @JvmField val transform: FloatArray?,
) {
    abstract fun transformToColor(color: Long): Long
}

/** A transfer function. */
fun interface DoubleFunction {
    fun invoke(x: Double): Double
}

/** WhitePoint: its chromaticity, and as XYZ. */
class WhitePoint(@JvmField val x: Float, @JvmField val y: Float) {
    fun toXyz() = floatArrayOf(x / y, 1f, (1f - x - y) / y)

    override fun equals(other: Any?) = other is WhitePoint && other.x == x && other.y == y
    override fun hashCode() = x.hashCode() * 31 + y.hashCode()
}

/** ColorSpace.Rgb: white point, RGB to XYZ matrix and back, EOTF and OETF. */
class Rgb(
    @JvmField val whitePoint: WhitePoint, @JvmField val transform: FloatArray, @JvmField val eotf: DoubleFunction,
    @JvmField val oetf: DoubleFunction, @JvmField val id: Int,
) {
    @JvmField val inverseTransform: FloatArray = ColorSpaceMath.inverse3x3(transform)
}

/** Illuminants. */
object Illuminant {
    @JvmField val D50 = WhitePoint(0.34567f, 0.35850f)
}

/** Adaptation: Bradford's cone response matrix. */
class Adaptation(@JvmField val transform: FloatArray) {
    companion object {
        @JvmField val Bradford = Adaptation(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
    }
}

/** ColorSpaces' 3x3 matrix math (column-major). */
object ColorSpaceMath {
    @JvmStatic fun compare(a: WhitePoint, b: WhitePoint) = a == b

    @JvmStatic fun mul3x3(l: FloatArray, r: FloatArray): FloatArray {
        val out = FloatArray(9)
        for (col in 0 until 3) for (row in 0 until 3) {
            out[col * 3 + row] = l[row] * r[col * 3] + l[3 + row] * r[col * 3 + 1] + l[6 + row] * r[col * 3 + 2]
        }
        return out
    }

    @JvmStatic fun inverse3x3(m: FloatArray): FloatArray {
        val a = m[0]; val b = m[3]; val c = m[6]; val d = m[1]; val e = m[4]; val f = m[7]; val g = m[2]; val h = m[5]; val k = m[8]
        val ca = e * k - f * h
        val cd = c * h - b * k
        val cg = b * f - c * e
        val det = a * ca + d * cd + g * cg
        return floatArrayOf(ca / det, (f * g - d * k) / det, (d * h - e * g) / det, cd / det, (a * k - c * g) / det, (b * g - a * h) / det, cg / det, (c * d - a * f) / det, (a * e - b * d) / det)
    }

    /** The chromatic adaptation matrix from one white (XYZ) to another through the cone matrix. */
    @JvmStatic fun chromaticAdaptation(cone: FloatArray, srcWhite: FloatArray, dstWhite: FloatArray): FloatArray {
        val src = mulVector(cone, srcWhite)
        val dst = mulVector(cone, dstWhite)
        val diag = floatArrayOf(dst[0] / src[0], 0f, 0f, 0f, dst[1] / src[1], 0f, 0f, 0f, dst[2] / src[2])
        return mul3x3(inverse3x3(cone), mul3x3(diag, cone))
    }

    private fun mulVector(m: FloatArray, v: FloatArray) = floatArrayOf(
        m[0] * v[0] + m[3] * v[1] + m[6] * v[2], m[1] * v[0] + m[4] * v[1] + m[7] * v[2], m[2] * v[0] + m[5] * v[1] + m[8] * v[2],
    )
}

/** A packed color's channels: sRGB 8-bit when its space id is 0, else half floats. */
object ColorChannels {
    @JvmStatic fun red(color: Long) = if (color and 0x3f == 0L) ((color ushr 48) and 0xff) / 255f else half((color ushr 48) and 0xffff)
    @JvmStatic fun green(color: Long) = if (color and 0x3f == 0L) ((color ushr 40) and 0xff) / 255f else half((color ushr 32) and 0xffff)
    @JvmStatic fun blue(color: Long) = if (color and 0x3f == 0L) ((color ushr 32) and 0xff) / 255f else half((color ushr 16) and 0xffff)
    @JvmStatic fun alpha(color: Long) = if (color and 0x3f == 0L) ((color ushr 56) and 0xff) / 255f else ((color ushr 6) and 0x3ff) / 1023f

    private fun half(bits: Long): Float {
        val h = bits.toInt()
        val sign = if (h and 0x8000 != 0) -1f else 1f
        val exp = (h ushr 10) and 0x1f
        val mant = h and 0x3ff
        return sign * when (exp) {
            0 -> mant / 1024f * (1f / 16384f)
            31 -> if (mant == 0) Float.POSITIVE_INFINITY else Float.NaN
            else -> (1f + mant / 1024f) * Math.pow(2.0, (exp - 15).toDouble()).toFloat()
        }
    }
}

/** Packs a color in a space: sRGB (id 0) as 8-bit ARGB, others as half floats with the id. */
object ColorPacker {
    @JvmStatic fun pack(r: Float, g: Float, b: Float, a: Float, space: Rgb): Long {
        if (space.id == 0) {
            fun byte(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
            return ((byte(a) shl 24) or (byte(r) shl 16) or (byte(g) shl 8) or byte(b)) shl 32
        }
        return (half(r) shl 48) or (half(g) shl 32) or (half(b) shl 16) or
            (((a.coerceIn(0f, 1f) * 1023f + 0.5f).toLong() and 0x3ff) shl 6) or (space.id.toLong() and 0x3f)
    }

    /** A float as half-float bits (truncated). */
    private fun half(f: Float): Long {
        val bits = f.toRawBits()
        val sign = (bits ushr 16) and 0x8000
        val value = bits and 0x7fffffff
        val half = when {
            value >= 0x47800000 -> if (value > 0x7f800000) 0x7e00 else 0x7c00
            value < 0x33000000 -> 0
            value < 0x38800000 -> ((value and 0x7fffff) or 0x800000) ushr (126 - (value ushr 23))
            else -> (value - 0x38000000) ushr 13
        }
        return (sign or half).toLong()
    }
}

package unnamed

/**
 * Stand-in for kotlin.Unit under the name the Java files use for "no result".
 */
object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}

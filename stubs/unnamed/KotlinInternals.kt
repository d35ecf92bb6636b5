package unnamed

/*
 * Stand-ins for Kotlin stdlib internals under the names the app's files call them by (enum base,
 * list bases and markers, null reports), each handing on to the real one where Kotlin has it.
 */

/** kotlin.Enum as a plain base: the name and ordinal it is built with. */
abstract class BaseEnum(@JvmField val name: String, @JvmField val ordinal: Int) {
    override fun toString() = name
}

/** kotlin.collections.AbstractList: a read-only list base. */
abstract class AbstractListBase<E>(@Suppress("UNUSED_PARAMETER") mutable: Boolean) : java.util.AbstractList<E>()

/** kotlin.jvm.internal.markers.KMappedMarker. */
interface ListMarker

/** kotlin.jvm.internal.Intrinsics' null report. */
object NullChecks {
    @JvmStatic fun reportNull(message: String) { throw NullPointerException(message) }
}

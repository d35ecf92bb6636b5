package unnamed

/*
 * Stand-ins for Firebase internals under the names the decompiled files use: encoders, the installation
 * auth token record and clock, and datatransport's event priority and product data.
 */

/** Firebase installations' stored auth token, times in seconds. */
class AuthTokenRecord(@JvmField val authToken: String?, @JvmField val issuedAtSeconds: Long, @JvmField val expiresInSeconds: Long)

/** Firebase installations' Utils clock. */
class ClockProvider

/** datatransport's Priority. */
enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

/** datatransport's ProductData. */
class EventProductData

/** Firebase encoders' ObjectEncoder. */
interface ObjectEncoder {
    @Throws(java.io.IOException::class)
    fun encode(value: Any?, context: Any?)
}

/** Firebase encoders' FieldDescriptor: a named field. */
class FieldDescriptor private constructor(@JvmField val name: String) {
    override fun toString() = "FieldDescriptor{name=$name}"

    companion object {
        @JvmStatic fun of(name: String) = FieldDescriptor(name)
    }
}

/** Firebase encoders' ObjectEncoderContext. */
interface ObjectEncoderContext {
    @Throws(java.io.IOException::class)
    fun add(field: FieldDescriptor, value: Long): ObjectEncoderContext

    @Throws(java.io.IOException::class)
    fun add(field: FieldDescriptor, value: Any?): ObjectEncoderContext
}

/** Crashlytics' binary image of a report: a loaded module. */
interface ModuleObject

class ModuleObjectImpl(@JvmField val baseAddress: Long, @JvmField val size: Long, @JvmField val name: String, @JvmField val uuid: String?) : ModuleObject

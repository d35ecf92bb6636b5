package unnamed

import android.content.Context
import java.util.concurrent.Executor

/*
 * Stand-ins for Firebase internals under the names the files use: encoders, the installation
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
        /**
         * Each call gives a new descriptor equal only to itself; Firebase's compares descriptors
         * by name and properties.
         */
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

/** Firebase components' ComponentFactory. */
fun interface ComponentFactory2 {
    fun create(container: ResourceConfig): Any?
}

/** Firebase components' Qualified: a type, maybe under a qualifier. */
class ExecutorProvider(@JvmField val qualifier: Class<*>?, @JvmField val type: Class<*>) {
    override fun equals(other: Any?) = other is ExecutorProvider && other.qualifier == qualifier && other.type == type
    override fun hashCode() = (qualifier?.hashCode() ?: 0) * 31 + type.hashCode()

    companion object {
        @JvmStatic fun qualified(type: Class<*>) = ExecutorProvider(null, type)
    }
}

/** FirebaseApp as a component: its persistence key. */
interface AppContainer {
    fun getKey(): String
}

/** Firebase's DefaultHeartBeatController: context, app key, consumers, user agent and executor. */
class ContextBoundService(
    @JvmField val context: Context?, @JvmField val persistenceKey: String?, @JvmField val consumers: Any?,
    @JvmField val userAgent: Any?, @JvmField val executor: Executor?,
)

/** Firebase's HeartBeatConsumer. */
interface CollectedService

/** Firebase's UserAgentPublisher. */
interface ProvidedService

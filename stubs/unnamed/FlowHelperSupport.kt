package unnamed

import android.content.Context
import android.os.PowerManager
import com.google.gson.JsonElement
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.Reader
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
 * Stand-ins for the library internals FlowHelpers (an R8 bag of merged statics) names: Play
 * services' WakeLock, kotlinx.coroutines' channel factory types, Compose runtime's composer
 * locals, Modifier.Node chain, Koin-compose's current scope, Kotlin's
 * intrinsics, kotlinx.serialization's SerialDescriptor and Gson's JsonElement reading. Each does
 * the real work over the real library where one is on the class path.
 */

/** Play services' WakeLock over PowerManager's: reference counting under [lock]; acquire with a timeout. */
class WakeLockWrapper(context: Context, tag: String) {
    @JvmField val lock = Any()
    @JvmField var referenceCounted = true
    private val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)

    fun acquire(timeoutMillis: Long) = synchronized(lock) {
        wakeLock.setReferenceCounted(referenceCounted)
        wakeLock.acquire(timeoutMillis)
    }

    /**
     * An unheld lock is left alone here; PowerManager's reference-counted release would throw when
     * under-locked.
     */
    fun release() = synchronized(lock) { if (wakeLock.isHeld) wakeLock.release() }
}

/** ComposableLambdaImpl as the ComposableSingletons hold it. */
class ComposableLambdaHolder(key: Int, tracked: Boolean, block: Any?) : KeyedLambda(key, tracked, block)

/** kotlinx.coroutines' BufferOverflow. */
enum class OverflowPolicy(@JvmField val overflow: BufferOverflow) {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST),
}

/** BufferedChannel: a real Channel of [capacity] (Int.MAX_VALUE is unlimited). */
open class BufferedQueue @JvmOverloads constructor(capacity: Int, policy: OverflowPolicy = OverflowPolicy.SUSPEND) :
    Channel<Any?> by Channel(capacity, policy.overflow) {
    companion object {
        @JvmField val SENTINEL = Any()
    }
}

/** ConflatedBufferedChannel: a buffer of [capacity] that drops by [policy] when full. */
class OverflowingQueue(capacity: Int, policy: OverflowPolicy) : BufferedQueue(capacity, policy)

/** Channel.Factory and its default buffered capacity (the kotlinx.coroutines.channels.defaultBuffer property's default). */
object ChannelSpecFactory {
    @JvmField val DEFAULT_CAPACITY = 64
}

object ChannelSpec {
    @JvmField val FACTORY = ChannelSpecFactory
}

/** ContentType / AndroidContentType: autofill content types as a set of strings. */
interface Values

class ValueSet(@JvmField val values: Set<String>) : Values

/** CompositionLocals the dialog host reads. */
object UiLocals {
    @JvmField val CONTEXT = LocalKey(null)
}

/** Composer.Empty as the compiled remember code compares it. */
class EmptySlot : EmptyMarker()

object ComposerState {
    @JvmField val EMPTY = RememberDefaults.empty as EmptySlot
}

/** Koin-compose's current scope: the DI's root scope. */
class DiScope(private val scope: Scope) {
    fun get(type: KClass<*>, qualifier: Qualifier?, parameters: Function0<ParametersHolder>?): Any? = scope.get(type, qualifier, parameters)
}

object DiScopes {
    @JvmStatic
    fun current(composer: UiComposer) = DiScope(Core.koin.rootScope)
}

/** Kotlin's Reflection.getOrCreateKotlinClass. */
object KotlinReflection {
    @JvmStatic
    fun classOf(type: Class<*>): KClass<*> = type.kotlin
}

/** Kotlin intrinsics: string concatenation and the failed-cast error the compiler raises. */
object KotlinSupport {
    @JvmStatic
    fun concat(a: String, b: String, c: String) = a + b + c

    @JvmStatic
    fun castError(value: Any?): RuntimeException = ClassCastException("${value?.javaClass?.name} cannot be cast to the expected type")
}

/** Kotlin's NoWhenBranchMatchedException. */
object WhenErrors {
    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** The collections' copyOfRangeToIndexCheck failure: the message is its parts in the order given. */
object IndexErrors {
    @JvmStatic
    fun failRange(index: Int, size: Int, middle: String, start: String): Nothing =
        throw IndexOutOfBoundsException("$start$index$middle$size).")
}

/** Compose ui-geometry's Rect. */
data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** Compose's DelegatableNode and Modifier.Node: the child chain with kind bits. */
interface DelegatableEntry

open class NodeEntry : DelegatableEntry {
    @JvmField var node: NodeEntry = this
    @JvmField var child: NodeEntry? = null
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
}

/** kotlinx.serialization's SerialDescriptor and SerialKind, under the names hashCodeOfTree reads. */
interface TypeDescriptor {
    fun name(): String
    fun elementCount(): Int
    fun elementAt(index: Int): TypeDescriptor
    fun kind(): DescriptorKind?

    fun getElementsCount(): Int = elementCount()

    fun getKind(): DescriptorKind? = kind()

    /** Elements here are unnamed: each goes by its index. */
    fun getElementName(index: Int): String = index.toString()

    fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
}

open class DescriptorKind

/** A Flow derived from a FallbackFetcher: emits its fetch once collected. */
open class DerivedFlow(private val source: Flow<Any?>) : Flow<Any?> by source

class FetcherFlow(fetcher: FallbackFetcher) : DerivedFlow(flow { emit(fetcher.fetch(0L, 0L)) })

/** Gson's JsonElement, JsonNull, JsonReader, MalformedJsonException and TypeAdapters.JSON_ELEMENT. */
open class JsonNode(@JvmField val element: JsonElement)

class JsonNullNode private constructor() : JsonNode(com.google.gson.JsonNull.INSTANCE) {
    companion object {
        @JvmField val INSTANCE = JsonNullNode()
    }
}

class MalformedJsonError(message: String?) : IOException(message)

class JsonTokenReader(reader: Reader) : JsonReader(reader) {
    @Throws(IOException::class)
    override fun peek() = try {
        super.peek()
    } catch (e: com.google.gson.stream.MalformedJsonException) {
        // Gson's MalformedJsonException is swapped only here in peek; other reads still throw
        // Gson's own, so callers must catch both.
        throw MalformedJsonError(e.message)
    }
}

object JsonAdapters {
    @JvmField val ELEMENT_ADAPTER = ElementAdapter()

    class ElementAdapter {
        @Throws(IOException::class)
        fun read(reader: JsonTokenReader): JsonNode = TypeAdapters.JSON_ELEMENT.read(reader).let {
            if (it.isJsonNull) JsonNullNode.INSTANCE else JsonNode(it)
        }
    }
}


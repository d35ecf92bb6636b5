package unnamed

import java.util.concurrent.ConcurrentHashMap

/*
 * Stand-ins for protobuf-lite's runtime under the names the messages use: the message
 * base with its dynamic method (numbered as MethodToInvoke's ordinal plus one), default instances,
 * builders, unknown fields, parsers and the schema parts MessageSchema calls.
 */

interface MessageLite

/** GeneratedMessageLite: default instances by class; dispatch and dynamicMethod are one method. */
abstract class GeneratedMessageLite : MessageLite {
    @JvmField var unknownFields: UnknownFieldSetLite = UnknownFieldSetLite.EMPTY
    private var mutable = true

    open fun dispatch(method: Int): Any? = throw UnsupportedOperationException("method $method")

    open fun dynamicMethod(method: Int): Any? = dispatch(method)

    fun createBuilder(): Any? = dynamicMethod(5)

    fun copyInstance(): GeneratedMessageLite = dynamicMethod(4) as GeneratedMessageLite

    fun isMutable() = mutable

    fun markImmutable() { mutable = false }

    companion object {
        private val defaults = ConcurrentHashMap<Class<*>, GeneratedMessageLite>()

        @JvmStatic fun registerDefaultInstance(type: Class<*>, instance: GeneratedMessageLite) { defaults[type] = instance }
    }
}

/** Where a MessageBase takes its message from. */
interface MessageSource

/** GeneratedMessageLite.Builder: a mutable copy of the default instance. */
open class MessageBase private constructor(@JvmField val defaultInstance: GeneratedMessageLite?, @JvmField val source: MessageSource?) {
    constructor(defaultInstance: GeneratedMessageLite) : this(defaultInstance, null)
    constructor(source: MessageSource) : this(null, source)

    @JvmField var instance: GeneratedMessageLite? = defaultInstance?.copyInstance()
}

class ProtoMessageBuilder(defaultInstance: ProtoMessage) : MessageBase(defaultInstance)

class FlagValueBuilder(defaultInstance: FlagValue) : MessageBase(defaultInstance)

/** UnknownFieldSetLite: tags and values, with its memoized size. */
class UnknownFieldSetLite(@JvmField var isMutable: Boolean) {
    @JvmField var memoizedSize = -1
    @JvmField var count = 0
    @JvmField var tags = IntArray(0)
    @JvmField var objects = arrayOfNulls<Any>(0)

    override fun equals(other: Any?) = other is UnknownFieldSetLite && count == other.count &&
        tags.copyOf(count).contentEquals(other.tags.copyOf(count)) && objects.copyOf(count).contentEquals(other.objects.copyOf(count))

    override fun hashCode() = (527 + count) * 31 + tags.copyOf(count).contentHashCode() * 31 + objects.copyOf(count).contentHashCode()

    companion object {
        @JvmField val EMPTY = UnknownFieldSetLite(false)

        // This gives a new mutable set on each call, while protobuf returns one shared immutable
        // empty set.
        @JvmStatic fun getDefaultInstance() = UnknownFieldSetLite(true)
    }
}

interface Parser

/** DefaultInstanceBasedParser. */
class LazyParser(@JvmField val defaultInstance: GeneratedMessageLite) : Parser

/** RawMessageInfo: the message's info string and field objects. */
class RawMessageInfo(@JvmField val defaultInstance: MessageLite, @JvmField val info: String, @JvmField val objects: Array<Any?>)

/** Schema: the operations MessageSchema implements. */
interface Schema {
    fun computeHashCode(message: GeneratedMessageLite): Int
    fun makeImmutable(message: Any?)
    fun mergeFrom(message: Any?, reader: CodedInputReader?, extensions: ExtensionRegistryLite?)
    fun mergeMessages(message: Any?, other: Any?)
    fun newInstance(): GeneratedMessageLite
    fun writeTo(message: Any?, writer: CodedOutputWriter?)
    fun getSerializedSize(message: MessageLite): Int
    fun messagesEqual(message: GeneratedMessageLite, other: GeneratedMessageLite): Boolean
    fun isInitialized(message: Any?): Boolean
    fun mergeFrom(message: Any?, data: ByteArray?, position: Int, limit: Int, options: ParserOptions?)
}

interface CodedInputReader

interface CodedOutputWriter

class ExtensionRegistryLite

class ParserOptions

/** A length-delimited unknown field: its byte length. */
interface FieldInfo {
    fun getValue(): Int
}

class SchemaRegistry

object Schemas {
    @JvmField val REGISTRY = SchemaRegistry()
}

/** Protobuf's schema lookup by message class. */
class SchemaLookup private constructor() {
    private val schemas = ConcurrentHashMap<Class<*>, Schema>()

    /**
     * Nothing puts into schemas, so this always throws, while protobuf builds and caches a schema
     * for a class it hasn't seen.
     */
    fun schemaFor(type: Class<*>): Schema = schemas[type] ?: throw UnsupportedOperationException("no schema for " + type.name)

    companion object {
        @JvmField val INSTANCE = SchemaLookup()
    }
}

/** UnknownFieldSchema: unknown fields are not kept as bytes here. */
class UnknownFieldSchema {
    companion object {
        @JvmStatic fun byteStringValue(message: Any?): Any? = (message as? GeneratedMessageLite)?.unknownFields
    }
}

object MessageMerger {
    @JvmStatic fun merge(message: Any?, other: Any?) {
        if (message !is GeneratedMessageLite || other !is GeneratedMessageLite) throw ClassCastException()
        // The unknown fields are replaced here, while protobuf appends other's to message's own.
        // Known fields are not merged here.
        if (other.unknownFields != UnknownFieldSetLite.EMPTY) message.unknownFields = other.unknownFields
    }
}

/** CodedOutputStream's varint size. */
object TagSizes {
    @JvmStatic fun sizeOf(value: Int) = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}

/** A length-delimited field's size: its length prefix, its bytes and its tag. */
object CodedSizes {
    @JvmStatic fun computeSize(length: Int, bytes: Int, tagSize: Int) = TagSizes.sizeOf(length) + bytes + tagSize
}

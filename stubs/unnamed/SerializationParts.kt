package unnamed

/*
 * Stand-ins for kotlinx.serialization internals under the names the app's serializers call them
 * by: serializer and descriptor shapes, inline and array descriptors, decoders, and the growable
 * char array builder.
 */

/** KSerializer. */
interface TypeSerializer {
    fun deserialize(decoder: ValueDecoder): Any?
    fun getDescriptor(): TypeDescriptor
    fun serialize(encoder: kotlinx.serialization.json.internal.StreamingJsonEncoder, value: Any?)
}

/** A primitive's descriptor (TypeDescriptor, the SerialDescriptor, is in FlowHelperSupport.kt). */
open class PrimitiveDescriptor(private val name: String) : TypeDescriptor {
    override fun name() = name
    override fun elementCount() = 0
    /**
     * kotlinx.serialization's primitive descriptors throw IllegalStateException here, not
     * IndexOutOfBoundsException.
     */
    override fun elementAt(index: Int): TypeDescriptor = throw IndexOutOfBoundsException("$name has no elements")
    /**
     * Real primitive descriptors report their PrimitiveKind; this always gives null, so checks on
     * a descriptor's kind never match.
     */
    override fun kind(): DescriptorKind? = null
}

/** An inline class's descriptor: its name over the wrapped serializer. */
class InlineTypeDescriptor(@JvmField val wrapped: TypeSerializer, name: String) : PrimitiveDescriptor(name) {
    override fun elementCount() = 1
    override fun elementAt(index: Int) = wrapped.getDescriptor()
}

object DescriptorFactory {
    @JvmStatic fun inline(wrapped: TypeSerializer, name: String) = InlineTypeDescriptor(wrapped, name)
}

/** The Byte serializer. */
class ByteTypeSerializer private constructor() : TypeSerializer {
    private val descriptor = PrimitiveDescriptor("kotlin.Byte")

    override fun deserialize(decoder: ValueDecoder): Any? = decoder.decodeByte()
    override fun getDescriptor() = descriptor
    override fun serialize(encoder: kotlinx.serialization.json.internal.StreamingJsonEncoder, value: Any?) = encoder.encodeByte(value as Byte)

    companion object {
        @JvmField val INSTANCE = ByteTypeSerializer()
    }
}

/** Decoder. */
interface ValueDecoder {
    fun decodeInline(descriptor: TypeDescriptor): ValueDecoder
    fun decodeByte(): Byte
}

/** kotlin.UByte, boxed. */
class UByteValue(@JvmField val data: Byte) {
    override fun equals(other: Any?) = other is UByteValue && other.data == data
    override fun hashCode() = data.toInt()
    override fun toString() = (data.toInt() and 0xff).toString()
}

/** A primitive array's element serializer. */
interface ElementSerializer {
    fun getDescriptor(): TypeDescriptor
}

/** The Char element serializer. */
class CharElementSerializer private constructor() : ElementSerializer {
    private val descriptor = PrimitiveDescriptor("kotlin.Char")

    override fun getDescriptor(): TypeDescriptor = descriptor

    companion object {
        @JvmField val INSTANCE = CharElementSerializer()
    }
}

/** A primitive array's descriptor: its element's name with "Array". */
class ArrayDescriptor(@JvmField val element: TypeDescriptor) : PrimitiveDescriptor(element.name() + "Array") {
    override fun elementCount() = 1
    override fun elementAt(index: Int) = element
}

/** PrimitiveArraySerializer: the array's descriptor and the operations a primitive array fills in. */
abstract class ArraySerializerBase(elementSerializer: ElementSerializer) {
    @JvmField val descriptor = ArrayDescriptor(elementSerializer.getDescriptor())

    abstract fun arraySize(array: Any?): Int
    abstract fun readElement(decoder: StructureDecoder, index: Int, builder: Any?)
    abstract fun toBuilder(array: Any?): Any?
    abstract fun emptyArray(): Any?
    abstract fun writeContent(encoder: kotlinx.serialization.json.internal.StreamingJsonEncoder, array: Any?, size: Int)
}

/** CompositeDecoder. */
interface StructureDecoder {
    fun decodeChar(descriptor: TypeDescriptor, index: Int): Char
}

/** CharArrayBuilder: a buffer grown to fit and a write position. */
class CharArrayAccumulator {
    @JvmField var buffer = CharArray(0)
    @JvmField var position = 0

    fun ensureCapacity(required: Int) {
        if (buffer.size < required) buffer = buffer.copyOf(maxOf(required, buffer.size * 2))
    }
}

object ArrayBuilderBase {
    @JvmStatic fun ensureRoom(builder: CharArrayAccumulator) = builder.ensureCapacity(builder.position + 1)
}

/** kotlinx.serialization's JsonTreeReader (JsonValueContinuation's JsonParser): its lexer and the element reads. */
abstract class JsonTreeReader(@JvmField val lexer: JsonLexer) {
    /** A primitive, quoted (string token) or not. */
    abstract fun readBoolean(isString: Boolean): Any?

    /** An array. */
    abstract fun readNull(): Any?

    /** An object, read in the recursion scope. */
    abstract fun readObject(scope: RecursionScope?, frame: Continuation): Any?

    companion object {
        @JvmStatic fun readValue(reader: JsonTreeReader, scope: RecursionScope?, frame: Continuation) = reader.readObject(scope, frame)
    }
}

/** kotlinx.serialization's JSON lexer: the next token's kind, and a failure at the current place. */
interface JsonLexer {
    fun nextToken(): Byte

    fun fail(message: String)
}

/** Kotlin's DeepRecursiveScope, the scope an element read recurses in. */
typealias RecursionScope = DeepRecursiveScope<kotlin.Unit, Any?>

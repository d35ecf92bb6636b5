package kotlinx.serialization.json.internal

/**
 * Stand-in for kotlinx.serialization-json's streaming encoder, the encoder the app's serializers
 * write to (that library is not on the classpath): encodeInline, encodeByte, encodeElement (the
 * step before each element of a structure) and encodeChar.
 */
abstract class StreamingJsonEncoder {
    abstract fun encodeInline(descriptor: Any?): StreamingJsonEncoder
    abstract fun encodeByte(value: Byte)
    abstract fun encodeElement(descriptor: Any?, index: Int): Boolean
    abstract fun encodeChar(value: Char)
}

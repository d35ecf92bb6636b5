package kotlinx.serialization.json.internal

/**
 * Stand-in for kotlinx.serialization-json's streaming encoder under the short name the decompiled
 * serializers use (that library is not on the classpath): encodeInline (h), encodeByte (c),
 * encodeElement (f) and encodeChar (d).
 */
abstract class b {
    abstract fun h(descriptor: Any?): b
    abstract fun c(value: Byte)
    abstract fun f(descriptor: Any?, index: Int): Boolean
    abstract fun d(value: Char)
}

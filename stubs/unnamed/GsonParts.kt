package unnamed

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/*
 * Stand-ins for Gson's TypeAdapter, JsonReader and JsonWriter under the names the decompiled
 * adapters use; the reader and writer are Gson's own.
 */

abstract class JsonTypeAdapter {
    abstract fun write(out: JsonOutput, obj: Any?)
    abstract fun read(`in`: JsonInput): Any?
}

/** Over Gson's JsonReader; peekToken is the token's ordinal plus one (NULL is 9). */
class JsonInput(private val reader: JsonReader) {
    fun peekToken() = reader.peek().ordinal + 1
    fun nextNull() = reader.nextNull()
    fun nextString(): String = reader.nextString()
}

/** Over Gson's JsonWriter. */
class JsonOutput(private val writer: JsonWriter) {
    fun value(value: String?) { writer.value(value) }
}

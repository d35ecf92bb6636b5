package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/*
 * Stand-ins for Gson's TypeAdapter, JsonReader and JsonWriter under the names the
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

/** Gson's ReflectiveTypeAdapterFactory.Adapter: reads fields into an object it creates. */
abstract class FieldAdapterBase(@JvmField val fieldFilter: FieldFilter?) {
    @Throws(IllegalAccessException::class)
    abstract fun readField(value: Any?, `in`: JsonReader, fieldBinding: FieldBinding)
    abstract fun read(): Any?
    abstract fun copy(value: Any?): Any?
}

/** Gson's BoundField: the field, its value adapter and how it is set. */
class FieldBinding(@JvmField val field: Field, @JvmField val valueAdapter: FieldValueAdapter, @JvmField val skipNull: Boolean, @JvmField val staticFinal: Boolean)

/** A field's Gson TypeAdapter. */
class FieldValueAdapter(private val adapter: TypeAdapter<*>) {
    fun read(reader: JsonReader): Any? = adapter.read(reader)
}

/** Gson's ObjectConstructor. */
fun interface ObjectFactory {
    fun create(): Any?
}

/** Gson's ReflectionAccessFilter. */
interface FieldFilter

/** Gson's ReflectionHelper: a field as Class#name. */
object ReflectionHelper {
    @JvmStatic fun describe(field: Field, withType: Boolean): String =
        field.declaringClass.name + "#" + field.name + if (withType) ":" + field.type.name else ""
}

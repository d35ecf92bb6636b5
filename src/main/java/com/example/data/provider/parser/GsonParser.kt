/*
 * Converts between objects and JSON with Gson for the JsonConfigParser interface, and reads a JSON
 * array into a list of strings through parseJsonArray.
 */
package com.example.data.provider.parser

import com.google.gson.Gson
import com.google.gson.JsonParseException
import unnamed.JsonConfigParser
import java.lang.reflect.Type

class GsonParser(private val gson: Gson = Gson()) : JsonConfigParser {

    /**
     * A null type lets Gson use the runtime class of src.
     */
    override fun toJson(src: Any?, typeOfSrc: Type?): String =
        if (typeOfSrc == null) gson.toJson(src) else gson.toJson(src, typeOfSrc)

    /**
     * A null json gives null without calling Gson.
     */
    override fun <T> fromJson(type: Class<T>, json: String?): T? =
        json?.let { gson.fromJson(it, type) }

    /**
     * A null from parseJsonArray stays null, and each element becomes text through toString.
     */
    override fun parseList(json: String?): List<String>? =
        parseJsonArray(json)?.map { it.toString() }

    private fun parseJsonArray(json: String?): List<*>? {
        // Null, empty or whitespace-only input gives null before Gson is called.
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson<List<*>>(json, `GsonParser$parseJsonArray$listType$1`().type)
        } catch (e: JsonParseException) {
            // Malformed JSON gives null instead of an exception, because JsonSyntaxException is a
            // subclass of JsonParseException.
            null
        }
    }
}

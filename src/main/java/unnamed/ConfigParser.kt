package unnamed

import java.lang.reflect.Type

/** JSON for what the app stores and sends. */
interface ConfigParser {
    fun toJson(src: Any?, typeOfSrc: Type? = null): String

    /**
     * type fixes the result class; json may be null, and the result may be null.
     */
    fun <T> fromJson(type: Class<T>, json: String?): T?

    /** A JSON array held in a string, e.g. ys_domains; null when it is missing or not an array. */
    fun parseList(json: String?): List<String>?
}

/** The name ReportProcessor gives the parser. */
typealias JsonConverter = ConfigParser

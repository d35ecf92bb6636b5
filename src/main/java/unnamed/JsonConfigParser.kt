package unnamed

/** The config parser under the name the launch check casts it to; parseStringList is parseList. */
interface JsonConfigParser : ConfigParser {
    /**
     * A null json goes to parseList as it is.
     */
    fun parseStringList(json: String?): List<String>? = parseList(json)
}

package unnamed

/** Base64 text encoding as the app module registers it. */
interface Base64EncodingProvider {
    /**
     * Declared once here and inherited by EncodingProvider, so both names reach one method.
     */
    fun doubleBase64Encode(str: String): String
}

/** The same provider under the name its implementation gives. */
interface EncodingProvider : Base64EncodingProvider

/*
 * Decrypts a string; the nullable result lets an implementation return no text.
 */
package unnamed

interface DataDecryptor {
    fun decrypt(data: String): String?
}

/*
 * An Exception that carries only the message it is given at construction.
 */
package unnamed

class DownloadException(message: String) : Exception(message)

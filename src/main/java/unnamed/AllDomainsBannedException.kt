/*
 * An exception that carries only a message.
 */
package unnamed

class AllDomainsBannedException(message: String) : Exception(message)

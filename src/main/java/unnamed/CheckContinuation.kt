/*
 * Returns true when the reporter's storage loads a non-null value.
 */
package unnamed

suspend fun PushStatusReporter.checkContinuation(): Boolean {
    return eventSender.connection.service.storage.load() != null
}

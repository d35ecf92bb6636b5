/*
 * Holds a suspending action with its string and calls action(data) when invokeAction runs.
 */
package unnamed

class StringInvokeCoroutine<T>(
    private val action: suspend (String) -> T,
    private val data: String,
    private val id: Int,
) {

    suspend fun invokeAction(): T {
        return action(data)
    }
}

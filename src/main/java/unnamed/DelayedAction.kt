/*
 * Starts the holder's timer with (0, amount), or with the arguments swapped when reverse is set.
 */
package unnamed

internal class DelayedAction(
    val reverse: Boolean,
    val holder: TimerHolder,
    val amount: Long,
) {

    suspend fun execute() {
        when (reverse) {
            false -> holder.timer.start(0L, amount)
            true -> holder.timer.start(amount, 0L)
        }
    }
}

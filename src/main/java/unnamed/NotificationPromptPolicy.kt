/*
 * Decides whether to show a notification prompt from three inputs: the system setting, a stored
 * notifications flag and the time of the last prompt. shouldShowPrompt reads
 * areNotificationsEnabled first and then loads the stored flag. It calls isPromptCooldownOver only
 * when that flag is false. Each method keeps its progress in its own frame, and shouldShowPrompt
 * writes enabled into its frame before every suspension so it can be restored on resume.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NotificationPromptPolicy(
    val settings: PreferencesProvider,
) {
    suspend fun shouldShowPrompt(): Boolean =
        suspendCoroutineUninterceptedOrReturn { shouldShowPrompt(ContinuationAdapter.of(it)) }

    fun shouldShowPrompt(y: ContinuationFrame): Any? {
        val frame: PromptCheckFrame
        // A set sign bit marks a frame that is being resumed; clear it and reuse the frame
        if (y is PromptCheckFrame && (y.label and Int.MIN_VALUE) != 0) {
            y.label = y.label - Int.MIN_VALUE
            frame = y
        } else {
            frame = PromptCheckFrame(this, y)
        }
        var result = frame.result
        var shouldShow = false
        val suspended = COROUTINE_SUSPENDED
        val enabled: Boolean
        val step = frame.label
        // Label 3 resumes after saving false, so only the prompt time is left to store.
        if (step == 3) {
            enabled = frame.enabled
            ResultChecks.throwOnFailure(result)
        } else {
            when (step) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    enabled = settings.notificationManager.areNotificationsEnabled()
                    frame.enabled = enabled
                    frame.label = 1
                    result = settings.storage.preferences.loadNotificationsEnabled(frame)
                    if (result == suspended) return suspended
                }
                1 -> {
                    enabled = frame.enabled
                    ResultChecks.throwOnFailure(result)
                }
                2 -> {
                    ResultChecks.throwOnFailure(result)
                    return false
                }
                4 -> {
                    ResultChecks.throwOnFailure(result)
                    return shouldShow
                }
                5 -> {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                else -> {
                    error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            val shown = result as Boolean?
            if (enabled) {
                frame.enabled = enabled
                frame.label = 2
                if (settings.saveNotificationsEnabled(true, frame) == suspended) return suspended
                return false
            }
            // With no stored flag the answer is true at once, without saving anything or checking
            // the cooldown.
            if (shown == null) {
                shouldShow = true
                return shouldShow
            }
            // A stored false defers to the seven-day cooldown; its answer is returned as is, and
            // on resume the label 5 branch returns the same result.
            if (!shown) {
                frame.enabled = enabled
                frame.label = 5
                val cooldownOver = isPromptCooldownOver(frame)
                if (cooldownOver == suspended) return suspended
                return cooldownOver
            }
            // A stored true while notifications are disabled saves false and the current time and
            // returns false, so a later call sees false and waits for the cooldown.
            frame.enabled = enabled
            frame.label = 3
            if (settings.saveNotificationsEnabled(false, frame) == suspended) return suspended
        }
        // Reached right after saving false or on resume at label 3; shouldShow is still false at
        // this point.
        val currentTimeMillis = System.currentTimeMillis()
        frame.enabled = enabled
        frame.label = 4
        if (settings.saveLastPromptTime(currentTimeMillis, frame) == suspended) return suspended
        return shouldShow
    }

    fun isPromptCooldownOver(y: ContinuationFrame): Any? {
        val frame: CooldownCheckFrame
        // A set sign bit marks a frame that is being resumed; clear it and reuse the frame
        if (y is CooldownCheckFrame && (y.label and Int.MIN_VALUE) != 0) {
            y.label = y.label - Int.MIN_VALUE
            frame = y
        } else {
            frame = CooldownCheckFrame(this, y)
        }
        var result = frame.result
        val cooldownOver = true
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                frame.label = 1
                result = settings.storage.preferences.loadLastPromptTime(frame)
                if (result == COROUTINE_SUSPENDED) return result
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Example: a prompt 3 days ago gives a gap of 259200000 ms, below the limit, so false; a
        // prompt 8 days ago, or no stored time at all, gives true.
        val lastPrompted = result as Long?
        if (lastPrompted != null) {
            // 604800000 ms is seven days
            return if (System.currentTimeMillis() - lastPrompted < 604800000L) false else cooldownOver
        }
        return true
    }
}

/*
 * Holds the suspended state of NotificationPromptPolicy.isPromptCooldownOver; invokeSuspend
 * records the result and re-enters that method with this frame.
 */
package unnamed;

/** Continuation frame of NotificationPromptPolicy.isPromptCooldownOver. */
final class CooldownCheckFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    final NotificationPromptPolicy policy;
    Object result;
    int label;

    @SuppressWarnings("unchecked")
    CooldownCheckFrame(NotificationPromptPolicy policy, Continuation completion) {
        super((kotlin.coroutines.Continuation<Object>) (kotlin.coroutines.Continuation<?>) completion);
        this.policy = policy;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so the method reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return policy.isPromptCooldownOver(this);
    }
}

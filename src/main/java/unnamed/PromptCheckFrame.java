/*
 * Holds shouldShowPrompt's suspended state: on resumption it stores the incoming result, flags the
 * label and calls shouldShowPrompt again with itself, so the saved switch value survives.
 */
package unnamed;

/** Continuation frame of NotificationPromptPolicy.shouldShowPrompt: keeps the system switch across the suspensions. */
final class PromptCheckFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    final NotificationPromptPolicy policy;
    Object result;
    int label;
    boolean enabled;

    @SuppressWarnings("unchecked")
    PromptCheckFrame(NotificationPromptPolicy policy, Continuation completion) {
        super((kotlin.coroutines.Continuation<Object>) (kotlin.coroutines.Continuation<?>) completion);
        this.policy = policy;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, while the lower bits keep the step
        // reached.
        this.label |= Integer.MIN_VALUE;
        return policy.shouldShowPrompt(this);
    }
}

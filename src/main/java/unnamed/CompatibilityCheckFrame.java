/*
 * Holds the suspended state of CompatibilityChecker.resolveCompatibility: the completion, the last
 * result, a label and the config. On resumption invokeSuspend stores the result and calls
 * resolveCompatibility again with this frame.
 */
package unnamed;

import com.example.domain.models.AppConfig;

/** Continuation frame of CompatibilityChecker.resolveCompatibility: keeps the config across the suspension and resumes the check. */
final class CompatibilityCheckFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    final CompatibilityChecker checker;
    Object result;
    int label;
    AppConfig config;

    @SuppressWarnings("unchecked")
    CompatibilityCheckFrame(CompatibilityChecker checker, Continuation completion) {
        super((kotlin.coroutines.Continuation<Object>) (kotlin.coroutines.Continuation<?>) completion);
        this.checker = checker;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, the coroutine convention that lets
        // resolveCompatibility tell this frame apart from a new call.
        this.label |= Integer.MIN_VALUE;
        return checker.resolveCompatibility(config, this);
    }
}

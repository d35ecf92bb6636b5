package unnamed;

/**
 * Stand-in for Kotlin's ContinuationImpl under the name the decompiled suspend frames use: the real
 * continuation machinery.
 */
public abstract class SuspendFrame extends Continuation2 {
    protected SuspendFrame(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}

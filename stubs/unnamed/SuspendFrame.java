package unnamed;

/**
 * Stand-in for Kotlin's internal ContinuationImpl (the frame of a compiled suspend function), which
 * Kotlin source in this module can't extend, taken as a {@link Continuation}. It is the real one
 * underneath; the frames override invokeSuspend(Object), the same JVM method.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    protected SuspendFrame(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}

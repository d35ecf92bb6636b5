package unnamed;

/**
 * Stand-in for Kotlin's internal ContinuationImpl (the frame of a compiled suspend function) under
 * the name the decompiled frames use. It is the real one underneath; the frames override
 * invokeSuspend(Object), the same JVM method.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Continuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Continuation {
    protected Continuation2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}

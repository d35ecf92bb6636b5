package unnamed;

/**
 * Stand-in for Kotlin's internal SuspendLambda, taken as a {@link Continuation}. It is the
 * real one underneath, so a frame written against it is a real suspend lambda; create(value,
 * completion) reaches the files' override whichever Continuation type the caller holds. Java frames
 * override invokeSuspend(Object); Kotlin frames override invokeSuspend(Result<Any?>), the one Kotlin
 * sees, under the same JVM signature.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {

    protected SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(value, ContinuationAdapter.of(completion));
    }

}

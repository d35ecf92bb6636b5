package unnamed;

/**
 * Stand-in for Kotlin's internal RestrictedSuspendLambda, taken as a {@link Continuation}. It is the
 * real one underneath, so a frame written against it is a real suspend lambda; create(value,
 * completion) reaches the files' override whichever Continuation type the caller holds.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RestrictedSuspendLambda extends kotlin.coroutines.jvm.internal.RestrictedSuspendLambda implements Continuation {

    protected RestrictedSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(value, ContinuationAdapter.of(completion));
    }

    @Override
    protected abstract Object invokeSuspend(Object result);
}

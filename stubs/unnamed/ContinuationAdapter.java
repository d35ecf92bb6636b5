package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in glue for Kotlin's coroutine internals: presents a real completion handed in by the
 * coroutine machinery as the {@link Continuation} that the frames take.
 */
final class ContinuationAdapter implements Continuation {
    private final kotlin.coroutines.Continuation<Object> delegate;

    @SuppressWarnings("unchecked")
    ContinuationAdapter(kotlin.coroutines.Continuation<?> delegate) {
        this.delegate = (kotlin.coroutines.Continuation<Object>) delegate;
    }

    static Continuation of(kotlin.coroutines.Continuation<?> completion) {
        return completion == null || completion instanceof Continuation ? (Continuation) completion : new ContinuationAdapter(completion);
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}

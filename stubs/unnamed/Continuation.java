package unnamed;

/**
 * Kotlin's Continuation as the frames take it, without a type argument: it is the real
 * kotlin.coroutines.Continuation, so these frames run on the real coroutine machinery.
 */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}

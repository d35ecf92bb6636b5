package unnamed;

/**
 * Stand-in for Kotlin's Continuation under the name the decompiled files use: it is the real
 * kotlin.coroutines.Continuation, so these frames run on the real coroutine machinery.
 */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}

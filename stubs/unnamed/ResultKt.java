package unnamed;

/**
 * Stand-in for kotlin.ResultKt.throwOnFailure, which Kotlin source can't call (it is internal to the
 * stdlib), for the Kotlin frames: rethrows the failure a coroutine was resumed with.
 */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

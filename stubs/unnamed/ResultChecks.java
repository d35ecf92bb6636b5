package unnamed;

/**
 * Stand-in for kotlin.ResultKt.throwOnFailure under a name the decompiled frames use: rethrows the
 * failure a coroutine was resumed with, also when a Kotlin frame hands it on as a boxed Result.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (result instanceof kotlin.Result) {
            ResultBoxes.rethrow(result);
        }
    }
}

package unnamed;

/**
 * Stand-in for kotlin.ResultKt.throwOnFailure for the Kotlin frames: rethrows the failure a
 * coroutine was resumed with, also when a Kotlin frame hands it on as a boxed Result (which
 * {@link ResultKt#throwOnFailure} lets through).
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

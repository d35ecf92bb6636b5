package unnamed;

import android.content.Context;

/**
 * Stand-in for helpers the decompiled files call under this name: Koin's Scope.androidContext(),
 * Kotlin's throwOnFailure and Preconditions.checkNotNull.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Context androidContext(Scope scope) {
        return ScopeKt.androidContext(scope);
    }

    public static void checkFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

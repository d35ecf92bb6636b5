package unnamed;

import android.content.Context;

/**
 * Stand-in for Koin's Scope.androidContext() under the name the app module uses.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Context androidContext(Scope scope) {
        return ScopeKt.androidContext(scope);
    }
}
